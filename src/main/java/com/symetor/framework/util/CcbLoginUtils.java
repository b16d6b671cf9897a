/*
 * Rewrites a transaction's URL so that its scheme and host come from a base address held in the
 * setting P1URL, for codes listed in P1TXCODES. replaceUrl runs its checks in a fixed order: both
 * settings present, a non-empty old URL, the NP0013 flag, then a base found for the code through
 * replaceUrlForNewTimesTxcode. It returns the old URL unchanged at the first check that fails.
 */
package com.symetor.framework.util;

/**
 *  跳转地址转换
 */
@Deprecated
public class CcbLoginUtils {
    private static final String MY_ACCOUNT_NP0013_FLAG = "isRepalceNewUrl";
    private static final String NP0013 = "NP0013";

    /**
     * 检查是否需要转换地址。
     * <p>
     * P1URL 与 P1TXCODES 都有值（不为 null 且不为空）时才需要转换。
     * 
     * @return 是否
     */
    public static boolean isTransformUrl() {

        String url = CcbSetvarUtils.getSetValue("P1URL", true);
        // 没有值，或者为空
        if (url == null || "".equals(url)) {
            return false;
        }
        String txCode = CcbSetvarUtils.getSetValue("P1TXCODES", true);

        if (txCode == null || "".equals(txCode)) {
            return false;
        }
        return true;
    }

    /**
     * 从setStudio里，获取地址。替换原有的。
     *
     * @param txCode 交易码
     * @param oldUrl 原地址
     * @param flagStr NP0013 交易是否替换地址的标志
     * @return 替换后的地址，不需要替换时返回原地址
     */
    public static String replaceUrl(String txCode, String oldUrl, String flagStr) {

        // 是否需要转换。不需要的话，不用进行后续操作。
        if (!isTransformUrl()) {
            return oldUrl;
        }

        if (oldUrl == null || "".equals(oldUrl)) {
            return oldUrl;
        }
        // 针对我的账户首页特殊处理。
        if (NP0013.equals(txCode) && !MY_ACCOUNT_NP0013_FLAG.equals(flagStr)) {
            // NP0013 is rewritten only when flagStr equals MY_ACCOUNT_NP0013_FLAG; every other
            // code ignores flagStr.
            return oldUrl;
        }

        // 获取新的地址。为空就直接返回。
        String newUrl = replaceUrlForNewTimesTxcode(txCode);
        if (newUrl == null || "".equals(newUrl)) {
            return oldUrl;
        }

        int index = oldUrl.indexOf("//");
        if (index == -1) {
            return oldUrl;
        }
        int index2 = oldUrl.indexOf("/", index + 2);
        if (index2 == -1) {
            return oldUrl;
        }
        String urlAfter = oldUrl.substring(index2);
        newUrl = newUrl + urlAfter;

        return newUrl;
    }

    /**
     * 根据交易码，查找对应的新地址
     * 
     * @param txCode 交易码
     * @return 新地址，交易码不在 P1TXCODES 中时返回空串
     */
    public static String replaceUrlForNewTimesTxcode(String txCode) {

        // 交易码为空，即不进行地址替换
        if (txCode == null || "".equals(txCode)) {
            return "";
        }

        String url = CcbSetvarUtils.getSetValue("P1URL", true);
        String txCodes = CcbSetvarUtils.getSetValue("P1TXCODES", true);
        // Membership is a substring test on the raw P1TXCODES text, so no delimiter is parsed; for
        // example, code AB also matches a list holding ABC.
        if (txCodes.contains(txCode)) {
            return url;
        }

        return "";
    }

}
