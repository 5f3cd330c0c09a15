/*
 * Maps a face-recognition error code string to a Chinese display message, falling back to a
 * generic retry message for any unrecognised code.
 */
package com.quarero.gac.areavehicle.utils;

public class FaceErrorMessages {

    /**
     * errorCode must be non-null because equals is called on it. Codes match exactly and
     * case-sensitively.
     */
    public static String getFaceErrorMessage(String errorCode) {
        // This default is kept when no branch matches, for example for an empty or lowercase code.
        String toast = "人脸识别调用失败,请重试";

        if (errorCode.equals("BIZ_TOKEN_DENIED")) {
            toast = "传入的biz_token不符合要求";
        } else if (errorCode.equals("ILLEGAL_PARAMETER")) {
            toast = "传入参数不合法";
        } else if (errorCode.equals("AUTHENTICATION_FAIL")) {
            toast = "鉴权失败";
        } else if (errorCode.equals("MOBILE_PHONE_NOT_SUPPORT")) {
            toast = "手机在不支持列表里";
        } else if (errorCode.equals("INVALID_BUNDLE_ID")) {
            toast = "信息验证失败，请重启程序或设备后重试";
        } else if (errorCode.equals("NETWORK_ERROR")) {
            toast = "连不上互联网，请连接上互联网后重试";
        } else if (errorCode.equals("USER_CANCEL")) {
            toast = "用户取消";
        } else if (errorCode.equals("NO_CAMERA_PERMISSION")) {
            toast = "没有打开相机的权限，请开启权限后重试";
        } else if (errorCode.equals("DEVICE_NOT_SUPPORT")) {
            toast = "无法启动相机，请确认摄像头功能完好";
        } else if (errorCode.equals("FACE_INIT_FAIL")) {
            toast = "无法启动人脸识别，请稍后重试";
        } else if (errorCode.equals("NO_WRITE_EXTERNAL_STORAGE_PERMISSION")) {
            toast = "无法读取写SD卡的权限，请开启权限后重试";
        } else if (errorCode.equals("LIVENESS_FAILURE")) {
            toast = "活体失败";
        } else if (errorCode.equals("LIVENESS_TIME_OUT")) {
            toast = "操作超时，由于用户在长时间没有进行操作";
        }
        return toast;
    }
}
