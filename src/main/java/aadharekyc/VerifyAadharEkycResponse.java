package aadharekyc;

import response.ApiResponse;

/** The reply envelope of VerifyAadharEkyc (as ApiResponse); its output is a VerifyAadharEkycResult. */
public class VerifyAadharEkycResponse extends ApiResponse {
}
