package aadharstatus;

import response.ApiResponse;

/**
 * The GetAadharStatusAPI reply: the common envelope, {"d":{"output":"<encrypted AadharCheckResponse>"}}.
 */
public class AadharStatusResponse extends ApiResponse {
}
