package sms;

import response.ApiResponse;

/** The reply envelope of Send_MobileSMS (as ApiResponse); its output is a SendMobileSmsResult. */
public class SendMobileSmsResponse extends ApiResponse {
}
