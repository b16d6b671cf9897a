/*
 * Holds the framework's shared constants: server protocol field names and error codes, user-facing
 * message templates, intent keys, home-style names, request codes, and build switches such as
 * CCB_VERSION_TYPE. Most values are compile-time constants inlined into callers, but several are
 * computed when the class initializes, in textual order. LOCAL_PARAMS_CHECK and
 * LOCAL_PARAMS_CHECK_SHOW_DIALOG both receive the negation of isCcbVersionTypeEqualsPRO through
 * one chained assignment, which makes them true for the UAT build. CCB_MBC_VERSION comes from
 * getVersion, and the two storage paths are read once from Environment. The non-final fields,
 * including the local check addresses, the current version strings and categoryJson, are shared
 * state that any class can overwrite.
 */
package com.symetor.framework.config;

import android.os.Environment;

/**
 * <b>用途:</b> 存放全局的静态常量等<br/>
 */
public class CcbGlobal
{

    /**
     * A compile-time constant, so classes that read it get the value inlined; changing it means
     * recompiling those readers as well as this class.
     */
    public static final boolean USE_LOCAL_KEYBOARD_PASSWORD = false;

    /**
     * 配置文件参数文件
     */
    public static final String PVERSION_FILE = "pversion";

    public static final String CCB_PVERSION = "2.00";

    /**
     * 鉴定在线和值版本
     */
    public static final boolean IS_VERIFY_VERSION = false;

    /**
     * 功能部署，功能代码从本地读取
     */
    public static final boolean FUNC_CONFDEPLOY_ReadLocal = true;

    /**
     * 界面部署，功能界面从本地读取
     */
    public static final boolean PAGE_DEPLOY_ReadLocal = true;

    /**
     * 公共部署，页面公共代码从本地读取
     */
    public static final boolean PAGE_COMMONDEPLOY_ReadLocal = true;

    /**
     * 错误代码
     */
    public static final boolean PT_ERRCODE_ReadLocal = true;

    /**
     * 移动Q版多场景页面跳转标签，从本地读取
     */
    public static final boolean PT_NAVIGATION_ReadLocal = true;

    /**
     * 常量表级的提示，从本地读取
     */
    public static final boolean PT_TIP_ReadLocal = true;

    /**
     * 项目运行模式,便于维护,防止研发出现分支维护。<br/>
     * A:测试版模式
     */
    public static final CcbVersionType CCB_VERSION_TYPE = CcbVersionType.UAT;

    /**
     * 是否开启本地参数检测。非生产版本开启
     */
    public static boolean LOCAL_PARAMS_CHECK;

    /**
     * 是否开启本地检测弹窗显示。非生产版本开启
     */
    public static boolean LOCAL_PARAMS_CHECK_SHOW_DIALOG = LOCAL_PARAMS_CHECK = !isCcbVersionTypeEqualsPRO();

    /**
     * 本地联网检测URL地址。
     */
    public static String COMMON_LOCAL_CHECK_URL = "mbsConnectivityTestPage";

    /**
     * 本地联网检测URL地址。你自定义你的测试联网地址，尽量不去框架内取改。
     */
    public static String LOCAL_CHECK_URL = "https://mobile.symetor.com/success.jsp";

    /**
     * Final, unlike the two local check addresses above, which are public and can be reassigned at
     * runtime.
     */
    public static final String DEFAULT_ADDRESS_JUMP_WEBSITE = "http://www.symetor.com/cn/jump/mobileV3.html";

    /**
     * 本地检测无效时的错误码
     */
    public static final String LOCAL_ERROR_CODE_REPEAT_SEND = "010001";
    /**
     * 本地检测在网络无效时重复发送错误信息提示，非检测网络含义。
     */
    public static final String LOCAL_ERROR_MSG_REPEAT_SEND = "已自动忽略一笔网络抖动产生的重发交易%s,您可以继续正常使用。";

    /**
     * 本地检测无效时的错误码
     */
    public static final String LOCAL_ERROR_CODE_PARAMS_CHECK_FAILED = "010002";
    /**
     * 本地检测在网络无效时的错误信息
     */
    public static final String LOCAL_ERROR_MSG_PARAMS_CHECK_FAILED = "因参数%s检查不通过没有发起交易%s,请稍后再试或联系95533。";

    /**
     * CCB_MBC版本号：CCB_MBC_VERSION_DRAWER去掉点后在首位后插入点，如4.0.9 → 4.09
     */
    public static final String CCB_MBC_VERSION = getVersion();

    /**
     * 技术版本号：MBC版本号+001
     */
    public static final String CCB_MBC_TECHNIQUVERSION = CCB_MBC_VERSION + CcbGlobal.CCB_MBC_VERSION_TEC;

    public static final String ERRCODE_FLUSH = "0760I3000002";

    /**
     * 一级目录间的连接符
     */
    public static final String MCCCB_SEPERATOR = "/*/";

    /**
     * A single slash, as opposed to MCCCB_SEPERATOR, which places an asterisk between two slashes.
     */
    public static final String LEFT_SLASH = "/";

    /**
     * 图片格式: 图片存储路径 + 图片文件名称
     */
    public static final String IMAGE_FILE_LOCATION = "file://" + Environment.getExternalStorageDirectory().getPath() + "/tmp.png";

    public static final String HOME_STYLE_SP = "home_style";
    public static final String HOME_STYLE_KEY = "style";

    public static final String SIGN = "SIGN";
    public static final String TXCODES = "TXCODES";
    public static final String DECRYPT = "Decrypt";

    /**
     * 安全控件标示
     */
    public static final String SAFEPASSWORDFLAG = "!![C#C%B*Ke£y¥B$o&a11r22d]!!::";

    /**
     * 广告用交易主键 key值
     */
    public static final String TXCODE_MBS = "txCode";

    /**
     * 默认的签名交易码列表，后台取不到SIGN_TXCODES时使用
     */
    public static final String DEFAULT_SIGN_TXCODES = "Q70021;QU7010;QU7020;S70020;S70021;SU7020;SM7021;SM7020;NR0002;SR5020;S50020;NH0003;NHZD04;STZ410;NDZH05;SEP003;SJ0005;NT0505;NT0512;NR0002;SR5020;S50020;S50020;SPA003;S50020;S50021;S50200;S50306;S50020;S50021;SP4004;SP4011;NPTKH2;NEDZH5;NLPS02;NZN002;NZN003";

    /**
     * IO操作时的默认文件夹名称
     */
    public static final String DEFAULT_FILE = "cmw";


    public static final String MBSURL_BANK_HOST = "HOST";

    /**
     * MBS是否请求成功
     */
    public static final String MBS_STATUS = "status";

    /**
     * 服务器返回错误信息错误码
     */
    public static final String MBS_ERRORCODE = "errCode";

    /**
     * 服务器返回错误信息
     */
    public static final String MBS_ERRORMSG = "errMessage";

    /**
     * Keys for the security part of a response. MBS_SECURITY_ERROR_CODE is errorCode while
     * MBS_ERRORCODE above is errCode, so the two sets of field names are not interchangeable.
     */
    public static final String MBS_SECURITY_CODE = "safeCode";
    public static final String MBS_SECURITY_DATA = "safeData";
    public static final String MBS_SECURITY_ERROR_CODE = "errorCode";
    public static final String MBS_SECURITY_ERROR_MSG = "errorMsg";

    public static final String MBS_SECURITY_CODE_VERIFY_FIRST = "VERIFY_FIRST";
    public static final String MBS_SECURITY_KEY_VERIFY_FIRST = "verifyPassword";
    public static final String MBS_SECURITY_PARAMS_KEY_VERIFY_FIRST = "safeAccPsw";

    /**
     * The four audio-sign keys below share the _A_SIGN_ prefix and differ only in their final
     * letter.
     */
    public static final String MBS_SECURITY_CODE_AUDIO_SIGN = "AUDIO_SIGN";
    public static final String MBS_SECURITY_PARAMS_KEY_UKEY = "_A_SIGN_R";
    public static final String MBS_SECURITY_AUDIO_LINK_ORG = "_A_SIGN_T";
    public static final String MBS_SECURITY_AUDIO_ERROR_CODE = "_A_SIGN_E";
    public static final String MBS_SECURITY_AUDIO_ERROR_MSG = "_A_SIGN_M";

    /**
     * 核验工具-人脸
     */
    public static final String VERIFY_FACE = "faceFeature";
    public static final String VERIFY_PARAMS_KEY_FACE = "verifyFace";
    public static final String VERIFY_PARAMS_VALUE_FACE = "biologyResult";

    /**
     * 核验工具-声纹
     */
    public static final String VERIFY_VOICE_PRINT = "verifyVoiceprint";

    /**
     * 核验工具-图形验证码
     */
    public static final String NEEDIMAGEVALIDATE = "needImageValidate";
    public static final String VERIFY_PARAMS_KEY_ADDITION_CODE = "imageCode";
    public static final String VERIFY_ADDITION_CODE = "IMG";

    public static final String MBS_HEADER = "header";


    public static final String MBS_SECURITY_PARAMS_KEY_LOGIN_PWD = "entry_confir";

    public static final String MBS_SECURITY_PARAMS_KEY_OPERATION = "operation";
    public static final String MBS_SECURITY_PARAMS_KEY_VOICE_PRINT = "voicePrintResult";

    /**
     * mbs错误码：时间戳失效过长
     */
    public static final String MBS_ERRORCODE_XHWP1MBS0001 = "XHWP1MBS0001";

    /**
     * 高级弹窗功能的标识
     */
    public static final String KEY_FUNCID = "funcId";
    public static final String KEY_AWARDMSG = "awardMsg";
    /**
     * Intent相关
     */
    public static final String KEY_BUNDLE = "bundle";

    public static final String KEY_NEWS = "news";

    public static final String KEY_TAB_HOME_INDEX = "tab_home_index";

    /**
     * "我的账户"是否替换为新地址的标识
     */
    public static final String MY_ACCOUNT_NP0013_FLAG = "isRepalceNewUrl";

    /**
     * 首页模式---节日
     */
    public static final String HOME_STYLE_FESTIVAL = "festival";

    /**
     * 首页模式---经典
     */
    public static final String HOME_STYLE_CLASSICAL = "classical";

    /**
     * 首页模式---清新
     */
    public static final String HOME_STYLE_FRESH = "fresh";

    /**
     * 首页模式---英文模式
     */
    public static final String HOME_STYLE_ENGLISH = "english";

    /**
     * 首页模式---大字体模式
     */
    public static final String HOME_STYLE_BIG_SIZE = "big_size";


    /**
     * 首页模式---明星模式
     */
    public static final String HOME_STYLE_STAR = "star";

    // ===============================IO操作======================================
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * 参数文件路径，加密存储，仅供内部数据使用
     */
    public static final String PARAM_SECURITY_FILE = "keychain";

    public static final String KEYCHAIN_USERTOKEN = "UserToken";

    /**
     * 默认设备号
     */
    public static final String CCB_DEFAULT_DEVICE = "00000000000000";


    // ========================服务器交互===================================

    /**
     * 协议固定字符
     */
    public static final String MCCCB = "MBCCB";

    /**
     * 服务器返回是否成功的字段名
     */
    public static final String MBS_RESULT = "result";

    /**
     * 服务器返回错误信息字段名
     */
    public static final String MBS_ERROR = "error";

    /**
     * TXCODE
     */
    public static final String TXCODE_EBS = "TXCODE";

    /**
     * 安全控件所用的请求参数名
     */
    public static final String SIGN_TXCODES_LIST = "signTxcodesList";

    // 服务器协议字段===========================================
    public static final String MBS_REQUEST = "request";
    public static final String MBS_RESPONSE = "response";
    public static final String MBS_JSON = "JSON";

    public static final String SIGN_TXCODES = "signTxcodes";

    public static final String REQUEST_VERSION = "version";
    public static final String REQUEST_PARAMS = "params";
    public static final String REQUEST_ID = "id";

    public static final String MBS_SECURITY = "safe";
    public static final String MBS_SECURITY_VERIFY_TOOLS = "VerifyTools";
    public static final String MBS_SECURITY_VERIFY_PRIORITY = "PRIORITY";


    /**
     * ebs 返回标识
     */
    public static final String EBS_ERRORCODE = "ERRORCODE";
    /**
     * Upper-case counterparts of the MBS error keys; EBS_STATUS, however, has the same lower-case
     * value as MBS_STATUS.
     */
    public static final String EBS_ERRORMSG = "ERRORMSG";
    public static final String EBS_STATUS = "status";
    public static final String EBS_SUCCESS = "SUCCESS";
    /**
     * Each of these names ends with the last four digits of its code, which is what tells the
     * three apart.
     */
    public static final String EBS_ERRORCODE_8006 = "0130Z1108006";
    public static final String EBS_ERRORCODE_8007 = "0130Z1108007";
    public static final String EBS_ERRORCODE_8912 = "0130Z1108912";

    public static final String REQUEST_PREASSOCIATED = "preassociated";

    public static final String VOICEPRINT = "voicePrint";
    public static final String USER_INFO = "MBC-User-Info";
    public static final String SHOWPASSWORD = "showPassword";

    /**
     * 字符集及格式名称
     */
    public static final String ISO_8859_1 = "ISO-8859_1";
    /**
     * The value uses an underscore before 1, unlike the hyphenated UTF-8 below; the string is
     * passed on exactly as written.
     */
    public static final String GBK = "GBK";
    /**
     * Referenced by CcbConstants.Spec.CHARSET, so this is also the project charset.
     */
    public static final String UTF_8 = "UTF-8";
    /**
     * Holds the same string as MBS_JSON.
     */
    public static final String JSON = "JSON";
    // 内部配置===========================================================================
    public static final String CCB_MBC_VERSION_TEC = "001";
    /**
     * Source of CCB_MBC_VERSION: with this value getVersion yields 4.09, and
     * CCB_MBC_TECHNIQUVERSION becomes 4.09001.
     */
    public static final String CCB_MBC_VERSION_DRAWER = "4.0.9";
    public static final String CCB_MBC_VERSION_CODE = "235";
    public static final String INIT_VERSION = "1.00";

    /**
     * 卡券特殊处理添加标签字样
     */
    public static final String ELEMENT_MARKETDATA = "marketData";
    public static final String ELEMENT_MARKETING = "marketing";
    public static final String ELEMENT_MARKETCODE = "marketCode";

    /**
     * 请调整CCB_VERSION_TYPE，即可做到版本切换，无需做过多处理
     */
    public static boolean isCcbVersionTypeEqualsPRO()
    {
        // Enum constants are singletons, so == is an exact test. Because CCB_VERSION_TYPE is
        // final, each of these checks gives the same answer for the whole run; only the UAT check
        // is currently true.
        return CCB_VERSION_TYPE == CcbVersionType.PRO;
    }

    public static boolean isCcbVersionTypeEqualsPRO_INNER()
    {
        return CCB_VERSION_TYPE == CcbVersionType.PRO_INNER;
    }

    public static boolean isCcbVersionTypeEqualsUAT()
    {
        return CCB_VERSION_TYPE == CcbVersionType.UAT;
    }

    public static boolean isVerifyVersion()
    {
        // True only when the flag is set and the build type is PRO; with IS_VERIFY_VERSION fixed
        // to false, it returns false for every build type.
        return IS_VERIFY_VERSION && CcbGlobal.CCB_VERSION_TYPE == CcbVersionType.PRO;
    }

    /**
     * 客户端版本号
     */
    public static String CURRENT_VERSION_NAME = "";
    /**
     * 本地写死的版本号
     */
    public static String CURRENT_VERSION_CODE = "";

    /**
     * Starts as an empty string; any class can replace it, and nothing here synchronizes access to
     * it.
     */
    public static String categoryJson = "";


    /**
     * Runs during static initialization to build CCB_MBC_VERSION. It is also public, and every
     * call returns the same string because its only input is a constant.
     */
    public static String getVersion()
    {
        // Removes every dot, so 4.0.9 becomes 409.
        String versionDigits = CCB_MBC_VERSION_DRAWER.replace(".", "");
        StringBuffer stb = new StringBuffer(versionDigits);
        // Inserting at index 1 always puts the dot after the first character, whatever the length
        // of the major part. A drawer string left empty after the dots are removed would make
        // insert throw StringIndexOutOfBoundsException.
        stb.insert(1, ".");
        return stb.toString();
    }

    /**
     * 相册选取图片
     */
    public static final String TYPE_CALL_GALLERY = "call_gallery";

    /**
     * 拍照
     */
    public static final String TYPE_CALL_CAMERA = "call_camera";


    /**
     * 相册选择图片，拍照，剪切界面类型
     */
    public static final String CROP_INTENT_TYPE = "crop_type";

    /**
     * Crop-screen type values, distinct strings from TYPE_CALL_GALLERY and TYPE_CALL_CAMERA above.
     */
    public static final String CROP_TYPE_GALLERY = "crop_gallery";

    public static final String CROP_TYPE_CAMERA = "crop_camera";

    /**
     * 相册选择图片requestCode
     */
    public static final int CCB_REQUEST_CODE_ALBUM = 0xFF06;

    /**
     * 拍照requestCode
     */
    public static final int CCB_REQUEST_CODE_OPEN_CAMERA = 0xFF05;
    /**
     * 剪切图片返回结果的requestcode
     */
    public static final int CCB_REQUEST_CODE_CLIP = 0xFF07;

    /**
     * 版权时间
     */
    public static final String COPYRIGHT_TIME = "2010-2017";

    //==========================================================记账本

    /**
     * 记账本传参
     */
    public static final String AA_COLLECTION = "aa_collection";

}
