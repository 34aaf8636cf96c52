package ekyc;

import response.ApiResponse;

/** The reply envelope of InsertEkycDetails (as ApiResponse); its output is an EkycDetailsResult. */
public class EkycDetailsResponse extends ApiResponse {
}
