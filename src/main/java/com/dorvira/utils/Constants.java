/*
 * Gathers the server endpoint paths, the request parameter names and the request code that
 * MyIntentModule and MainActivity share. The path constants begin with a slash and are relative to
 * Base_URL.
 */
package com.dorvira.utils;

/**
 * Description 常用信息
 * <p>
 */
public final class Constants {

    public static final String Base_URL = "https://api.agri-service.example/";
    public static final String Add_Auth_URL = "/faceRecognitionAuth/addAuth";
    //获取人证识别信息
    public static final String Get_Face_Recognition_URL = "/faceRecognition/decrypt_new";

    //添加见证照片
    public static final String Add_Witness_UploadImg_URL = "/witnessOrderApi/addWitnessUploadImg";

    //参数定义
    public static final String Request_Param_appName = "appName";
    public static final String Request_Param_businessType = "businessType";
    public static final String Request_Param_faceRecognitionUrl = "faceRecognitionUrl";
    public static final String Request_Param_frontUserId = "frontUserId";
    public static final String Request_Param_token = "token";

    public static final String Request_Param_mpCode = "mpCode";

    public static final String Request_Param_idcard = "idcard";
    public static final String Request_Param_name = "name";

    public static final String Request_Param_Rslt = "Enc_Rslt_Info";

    /**
     * Passed to startActivityForResult and compared in onActivityResult. Both sides must read this
     * same constant.
     */
    public static final int REQUEST_FACE_RECOGNITIONRN = 100002;

}
