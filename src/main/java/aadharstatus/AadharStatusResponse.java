package aadharstatus;

import response.ApiResponse;

/**
 * The GetAadharStatusAPI reply: the common envelope, {"d":{"output":"<encrypted AadharStatusResult>"}}.
 */
public class AadharStatusResponse extends ApiResponse {
}
