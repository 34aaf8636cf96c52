/*
 * Defines the Retrofit service for the app's backend. Each method maps to one POST endpoint whose
 * relative path is resolved against the base URL of the Retrofit instance that builds this
 * interface, and its argument becomes the request body, serialized by that instance's converter.
 * Most methods send a TokenEncryptedRequest and get back a generic ApiResponse, so callers parse
 * the payload themselves. The last group reuses several of the same paths with plain request
 * models and typed replies. Calling a method only builds a Call; nothing is sent until the caller
 * runs execute() or enqueue(), and each Call runs once (use clone() to retry).
 */
package com.selteza.project.pmkisan.remote;

import androidx.annotation.Keep;

import com.selteza.project.pmkisan.model.EnvelopeWrapper;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.model.ReqBankName;
import com.selteza.project.pmkisan.model.ReqDistrict;
import com.selteza.project.pmkisan.model.ReqSubDistrict;
import com.selteza.project.pmkisan.model.ReqToken;
import com.selteza.project.pmkisan.model.ReqVillage;
import com.selteza.project.pmkisan.model.aadhar_verification_status.request.ReqAadharVerificationStatus;
import com.selteza.project.pmkisan.model.farmer_type.ResFarmerType;
import com.selteza.project.pmkisan.model.is_farmer_registered.response.ResIsFarmerRegistered;
import com.selteza.project.pmkisan.model.new_farmer_reg.request.ReqNewFarmerRegistration;
import com.selteza.project.pmkisan.model.new_farmer_reg.response.ResNewFarmerRegistration;
import com.selteza.project.pmkisan.model.res_bank_name.ResBankName;
import com.selteza.project.pmkisan.model.res_block.ResBlock;
import com.selteza.project.pmkisan.model.res_district.ResDistrict;
import com.selteza.project.pmkisan.model.res_farmer_category.ResFarmerCategory;
import com.selteza.project.pmkisan.model.res_sub_district.ResSubDistrict;
import com.selteza.project.pmkisan.model.res_village.ResVillage;
import com.selteza.project.pmkisan.model.response_state.ResState;

import aadharcheck.AadharCheckResponse;

import aadharekyc.VerifyAadharEkycResponse;

import aadharstatus.AadharStatusResponse;

import ekyc.EkycDetailsResponse;

import response.ApiResponse;

import sms.SendMobileSmsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit reads these method annotations and generic return types by reflection at runtime, so
 * the interface must survive code shrinking. If its members were removed or renamed, creating the
 * service or its calls would fail.
 */
@Keep
public interface RequestInterface {


    // Start Common for State level Login,VNO ,Beneficiary handled in ApiResponse Pojo
    @POST("FetchState")
    Call<ApiResponse> getState(@Body TokenEncryptedRequest postData);

    /**
     * GetKeyNo and GetKeyNo_new take the same body type and reply with the same EnvelopeWrapper,
     * so only the caller's choice of method decides which server path is hit.
     */
    @POST("GetKeyNo")
    Call<EnvelopeWrapper> getEncValue(@Body TokenEncryptedRequest postData);

    @POST("GetKeyNo_new")
    Call<EnvelopeWrapper> getEncValueNew(@Body TokenEncryptedRequest postData);

    /**
     * These two checks, and getSearchBeneficiaryMobile further down, reply with
     * AadharCheckResponse instead of ApiResponse, so their callers handle a different response
     * shape.
     */
    @POST("IsFarmerAadharRegistered")
    Call<AadharCheckResponse> getIsFarmerAadharRegistered(@Body TokenEncryptedRequest postData);

    @POST("IsFarmerAadharEkyc")
    Call<AadharCheckResponse> getIsFarmerAadharEkyc(@Body TokenEncryptedRequest postData);


    /**
     * Shares its path with the typed getIsFarmerRegistered near the end. Java picks the overload
     * from the argument's static type, so passing a TokenEncryptedRequest selects this form and
     * its ApiResponse reply.
     */
    @POST("IsFarmerRegistered")
    Call<ApiResponse> getIsFarmerRegistered(@Body TokenEncryptedRequest postData);


    /**
     * Replies with EkycDetailsResponse, one of the few endpoints here with a dedicated reply
     * model.
     */
    @POST("InsertEkycDetails")
    Call<EkycDetailsResponse> getInsertEkycDetails(@Body TokenEncryptedRequest postData);
    @POST("VerifyAadharDeath")
    Call<ApiResponse> getVerifyAadharDeath(@Body TokenEncryptedRequest postData);

    /**
     * Replies with VerifyAadharEkycResponse rather than the shared ApiResponse.
     */
    @POST("VerifyAadharEkyc")
    Call<VerifyAadharEkycResponse> getVerifyAadharEkyc(@Body TokenEncryptedRequest postData);


    @POST("BeneficiaryAadharOTP")
    Call<ApiResponse> getBeneficiaryAadharOTP(@Body TokenEncryptedRequest postData);


    /**
     * Sent after getBeneficiaryAadharOTP has delivered the OTP that this call validates.
     */
    @POST("ValidateAadharOTP")
    Call<ApiResponse> getValidateAadharOTP(@Body TokenEncryptedRequest postData);

    //    Care for mobile Number
    @POST("BeneficiaryMobileOTP")
    Call<ApiResponse> getBeneficiaryMobileOTP(@Body TokenEncryptedRequest postData);

    /**
     * The update and the OTP-validate call for the mobile number are separate endpoints with
     * identical signatures, so the order between them is set by the calling screens.
     */
    @POST("BeneficiaryMobileUpdate")
    Call<ApiResponse> getBeneficiaryMobileUpdate(@Body TokenEncryptedRequest postData);

    @POST("BeneficiaryMobileOTPValidate")
    Call<ApiResponse> getBeneficiaryMobileOTPValidate(@Body TokenEncryptedRequest postData);


    // Start for Logins
    @POST("StateLogin")
    Call<ApiResponse> getStateLogin(@Body TokenEncryptedRequest postData);

    @POST("BeneficiaryLogin")
    Call<ApiResponse> getBeneficiaryLogin(@Body TokenEncryptedRequest postData);

    /**
     * The method name matches its path exactly, unlike most methods here, which add a get prefix.
     */
    @POST("OTPValidateStatLogin")
    Call<ApiResponse> OTPValidateStatLogin(@Body TokenEncryptedRequest postData);

    @POST("ValidateMpin")
    Call<ApiResponse> validateMpin(@Body TokenEncryptedRequest postData);

    /**
     * The Java name saveMpin differs from the CreateMpin path; search by the path string when
     * matching a server call to its caller.
     */
    @POST("CreateMpin")
    Call<ApiResponse> saveMpin(@Body TokenEncryptedRequest postData);

    @POST("ForgotMpinSendOTP")
    Call<ApiResponse> forgotMpinSendOTP(@Body TokenEncryptedRequest postData);

    @POST("ResetForgotMpin")
    Call<ApiResponse> resetForgotMpin(@Body TokenEncryptedRequest postData);

    @POST("ChangePreferredLang")
    Call<ApiResponse> updatePreferedLanguage(@Body TokenEncryptedRequest postData);

    @POST("OTPValidateBeneficiary")
    Call<ApiResponse> OTPValidateBeneficiary(@Body TokenEncryptedRequest postData);

    @POST("CheckMpin")
    Call<ApiResponse> checkMpin(@Body TokenEncryptedRequest postData);

    @POST("ChangeMpin")
    Call<ApiResponse> changeMpin(@Body TokenEncryptedRequest postData);

    @POST("InsertLatlong")
    Call<ApiResponse> insertLatLong(@Body TokenEncryptedRequest postData);
    @POST("PVfinyear")
    Call<ApiResponse> getFinancialYear(@Body TokenEncryptedRequest postData);


    // end for Logins


    // Start PV APIS
    @POST("PVQuestion")
    Call<ApiResponse> getPhyVerQuestion(@Body TokenEncryptedRequest postData);

    /**
     * The method is named for submitting, but its path is PVQuestionDetailsByVNO; go by the path
     * when matching it to the server.
     */
    @POST("PVQuestionDetailsByVNO")
    Call<ApiResponse> getSubmitPhyVerification(@Body TokenEncryptedRequest postData);

    @POST("BeneficiarynotAtLocation")
    Call<ApiResponse> getBeneficiarynotAtLocation(@Body TokenEncryptedRequest postData);
    // end  PV APIS

    // Start VNO Dashboard

    @POST("VNOUserDashboard")
    Call<ApiResponse> getVNOUserDashboard(@Body TokenEncryptedRequest postData);

    @POST("VNOUserDashboardAllDetails")
    Call<ApiResponse> getVNOUserDashboardAllDetails(@Body TokenEncryptedRequest postData);

    /**
     * The annotation still applies to the method below despite the blank line between them.
     */
    @POST("VNOUserSendOTP")

    Call<ApiResponse> getVNOUserSendOTP(@Body TokenEncryptedRequest postData);
    @POST("VNOUserOTPVerifyActivate")
    Call<ApiResponse> getVNOUserOTPVerifyActivate(@Body TokenEncryptedRequest postData);

    /**
     * Activation and deactivation use separate paths with the same signature, and so do the
     * external-user pair below.
     */
    @POST("VNOUserOTPVerifyDeActivate")
    Call<ApiResponse> getVNOUserOTPVerifyDeActivate(@Body TokenEncryptedRequest postData);
    // end VNO DASHBOARD

    // External user activation
    @POST("ExternalUserSendOTP")
    Call<ApiResponse> getExternalUserSendOTP(@Body TokenEncryptedRequest postData);

    @POST("ExternalUserOTPVerifyActivate")
    Call<ApiResponse> getExternalUserOTPVerifyActivate(@Body TokenEncryptedRequest postData);

    @POST("ExternalUserOTPVerifyDeActivate")
    Call<ApiResponse> getExternalUserOTPVerifyDeActivate(@Body TokenEncryptedRequest postData);

    // Start Farmer Registration
    @POST("FetchFarmerType")
    Call<ApiResponse> getFarmerType(@Body TokenEncryptedRequest postData);

    @POST("FetchFarmerCategory")
    Call<ApiResponse> getFarmerCategory(@Body TokenEncryptedRequest postData);

    @POST("InsertFarmerRegisterDetails")
    Call<ApiResponse> getInsertFarmerRegisterDetails(@Body TokenEncryptedRequest postData);

    /**
     * Same path as getToRegisterFarmer at the end of the interface; the two differ in method name
     * as well as in body and reply types.
     */
    @POST("ToRegisterFarmer_New")
    Call<ApiResponse> getToRegisterFarmerNew(@Body TokenEncryptedRequest postData);

    @POST("SearchBeneficiaryMobile")
    Call<AadharCheckResponse> getSearchBeneficiaryMobile(@Body TokenEncryptedRequest postData);

    // end Farmer Registration

    // start Location
    @POST("FetchDistrict")
    Call<ApiResponse> getDistrict(@Body TokenEncryptedRequest postData);

    /**
     * Town and ward lookups exist only in this ApiResponse form; the typed group below covers
     * district, sub-district, block and village only.
     */
    @POST("FetchSubDistrict")
    Call<ApiResponse> getSubDistrict(@Body TokenEncryptedRequest postData);

    @POST("FetchTown")
    Call<ApiResponse> getTown(@Body TokenEncryptedRequest postData);

    @POST("FetchWard")
    Call<ApiResponse> getWard(@Body TokenEncryptedRequest postData);

    @POST("FetchBlock")
    Call<ApiResponse> getBlock(@Body TokenEncryptedRequest postData);

    @POST("FetchVillage")
    Call<ApiResponse> getVillage(@Body TokenEncryptedRequest postData);
    // end location

    @POST("BeneficiaryStatus")
    Call<ApiResponse> getBeneficiariesStatus(@Body TokenEncryptedRequest postData);

    /**
     * BeneficiaryStatus, BeneficiaryStatus_new and GetBeneficiaryStatus share one signature, so
     * the method a caller invokes is the only thing that picks the path.
     */
    @POST("BeneficiaryStatus_new")
    Call<ApiResponse> getBeneficiariesStatus_new(@Body TokenEncryptedRequest postData);

    @POST("GetBeneficiaryStatus")
    Call<ApiResponse> getBeneficiaryStatus(@Body TokenEncryptedRequest postData);
    @POST("UpdateAadharName")
    Call<ApiResponse> getUpdateAadharName(@Body TokenEncryptedRequest postData);

    @POST("FetchBankName")
    Call<ApiResponse> getBankName(@Body TokenEncryptedRequest postData);

    @POST("GetLangauge")
    Call<ApiResponse> getLanguage(@Body TokenEncryptedRequest postData);

    @POST("GetPDFData")
    Call<ApiResponse> getPDFData(@Body TokenEncryptedRequest postData);

    @POST("GetLabletext")
    Call<ApiResponse> getLabletext(@Body TokenEncryptedRequest postData);

    @POST("LandTransferReason")
    Call<ApiResponse> getLandTransferReasonType(@Body TokenEncryptedRequest postData);

    @POST("GetInstallment")
    Call<ApiResponse> getAllInstallment(@Body TokenEncryptedRequest postData);

    /**
     * Replies with SendMobileSmsResponse instead of ApiResponse.
     */
    @POST("Send_MobileSMS")
    Call<SendMobileSmsResponse> getSend_MobileSMS(@Body TokenEncryptedRequest postData);

    @POST("GetStateContactDetails")
    Call<ApiResponse> getStatewiseContactDetails(@Body TokenEncryptedRequest postData);
    @POST("GetStateNodelContactDetails")
    Call<ApiResponse> getStateNodelContactDetails(@Body TokenEncryptedRequest postData);

    @POST("GetUpdatedStatusFaceApi")
    Call<ApiResponse> getUpdatedStatusFaceApi(@Body TokenEncryptedRequest postData);

    @POST("FaceRecognizeSelf")
    Call<ApiResponse> getFaceRecognizeSelf(@Body TokenEncryptedRequest postData);
    @POST("FaceRecognizeOther")
    Call<ApiResponse> getFaceRecognizeOther(@Body TokenEncryptedRequest postData);


    /**
     * Replies with AadharStatusResponse, a model separate from both ApiResponse and
     * AadharCheckResponse.
     */
    @POST("GetAadharStatusAPI")
    Call<AadharStatusResponse> getAadharStatus(@Body TokenEncryptedRequest postData);

    // Plain-JSON forms of the native registration screens (new_registration): same paths, plain
    // request bodies, typed replies.
    @POST("IsFarmerRegistered")
    Call<ResIsFarmerRegistered> getIsFarmerRegistered(@Body ReqAadharVerificationStatus postData);

    /**
     * Overloads getState above; a ReqToken argument selects this path's typed ResState reply. The
     * same overloading rule applies to each typed method that follows.
     */
    @POST("FetchState")
    Call<ResState> getState(@Body ReqToken postData);

    @POST("FetchDistrict")
    Call<ResDistrict> getDistrict(@Body ReqDistrict postData);

    @POST("FetchSubDistrict")
    Call<ResSubDistrict> getSubDistrict(@Body ReqSubDistrict postData);

    /**
     * The typed block lookup sends the same ReqSubDistrict body type as getSubDistrict, so one
     * request object can drive both calls.
     */
    @POST("FetchBlock")
    Call<ResBlock> getBlock(@Body ReqSubDistrict postData);

    @POST("FetchVillage")
    Call<ResVillage> getVillage(@Body ReqVillage postData);

    @POST("FetchFarmerType")
    Call<ResFarmerType> getFarmerType(@Body ReqToken postData);

    @POST("FetchFarmerCategory")
    Call<ResFarmerCategory> getFarmerCategory(@Body ReqToken postData);

    /**
     * Here ReqBankName replaces the token-only ReqToken used by the type and category lookups
     * above.
     */
    @POST("FetchBankName")
    Call<ResBankName> getBankName(@Body ReqBankName postData);

    /**
     * Returns ResNewFarmerRegistration, the typed counterpart of getToRegisterFarmerNew's
     * ApiResponse reply.
     */
    @POST("ToRegisterFarmer_New")
    Call<ResNewFarmerRegistration> getToRegisterFarmer(@Body ReqNewFarmerRegistration postData);
}
