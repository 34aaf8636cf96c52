package aadharcheck;

import response.ApiResponse;

/** The reply envelope of IsFarmerAadharRegistered, IsFarmerAadharEkyc and SearchBeneficiaryMobile (as ApiResponse). */
public class AadharCheckResponse extends ApiResponse {
}
