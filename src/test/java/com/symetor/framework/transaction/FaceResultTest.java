/*
 * Builds server responses for two face-verification response types and checks what
 * FaceVerifyResultInfo.generalResultInfo takes from them. response() encrypts an inner JSON object
 * with EbsSafeManager and wraps it under Enc_Rslt_Info. parse() passes the text through the
 * response's parseResult and then generalResultInfo. The SSR type nests its score and encrypted
 * result several levels deep, while the union type keeps them in one flat object.
 */
package com.symetor.framework.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.symetor.common.safe.EbsSafeManager;
import com.symetor.framework.transaction.facerecognition.SsrFaceModelVerifyResponse;
import com.symetor.framework.transaction.facerecognition.unionservice.FaceUnionFaceModelVerifyResponse;
import com.symetor.framework.transaction.facerecognition.verifyinfo.FaceVerifyResultInfo;
import com.symetor.framework.transaction.securityserver.SecurityServerTxRouteResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceResultTest {

    /**
     * Takes keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException at the
     * last key.
     */
    private static JsonObject json(String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    /** The server's response: the inner JSON encrypted under Enc_Rslt_Info. */
    private static String response(JsonObject inner) {
        return json("Enc_Rslt_Info", EbsSafeManager.encryptString(inner.toString())).toString();
    }

    private static FaceVerifyResultInfo parse(SecurityServerTxRouteResponse response, String result) {
        return FaceVerifyResultInfo.generalResultInfo((SecurityServerTxRouteResponse) response.parseResult(result));
    }

    @Test
    public void ssrNestedLevels() {
        // The innermost level holds score and encrypted result. It is a JSON string under RESULT,
        // which is itself a string under MEDM_AU_SET.
        String fourth = json("Rslt_Ret_Inf1", "92.5", "Enc_Rslt_Info", "ENC-1").toString();
        String third = json("RESULT", fourth).toString();
        FaceVerifyResultInfo info = parse(new SsrFaceModelVerifyResponse(),
                response(json("Rslt_Ret_Inf", "true", "MEDM_AU_SET", third)));
        assertTrue(info.getAuthResult());
        assertEquals(92.5, info.getAuthScore(), 0);
        assertEquals("ENC-1", info.getAuthEncodeResult());
    }

    @Test
    public void ssrStopsWhereALevelIsMissing() {
        // A value that is not encrypted stops parsing at the first level, so even the result flag
        // stays null.
        FaceVerifyResultInfo info = parse(new SsrFaceModelVerifyResponse(),
                json("Enc_Rslt_Info", "not encrypted").toString());
        assertNull(info.getAuthResultStr());

        // An empty MEDM_AU_SET stops parsing there, and the flag beside it is also left null.
        info = parse(new SsrFaceModelVerifyResponse(),
                response(json("Rslt_Ret_Inf", "true", "MEDM_AU_SET", "")));
        assertNull(info.getAuthResultStr());

        // An empty object keeps the flag but leaves score and encrypted result null, since RESULT
        // is absent.
        info = parse(new SsrFaceModelVerifyResponse(),
                response(json("Rslt_Ret_Inf", "true", "MEDM_AU_SET", "{}")));
        assertTrue(info.getAuthResult());
        assertNull(info.getAuthScoreStr());
        assertNull(info.getAuthEncodeResult());
    }

    @Test
    public void unionSubBean() {
        // The union type reads flag, score and encrypted result straight from the decrypted
        // object.
        FaceVerifyResultInfo info = parse(new FaceUnionFaceModelVerifyResponse(),
                response(json("Cmp_Rslt_Ind", "true", "Smlr_Dgr_Cmnt", "88", "Enc_Rslt_Info", "ENC-2")));
        assertTrue(info.getAuthResult());
        assertEquals(88, info.getAuthScore(), 0);
        assertEquals("ENC-2", info.getAuthEncodeResult());

        // An unencrypted empty response gives false, an empty score string and a score of 0, where
        // the SSR type leaves missing values null.
        info = parse(new FaceUnionFaceModelVerifyResponse(), "{}");
        assertFalse(info.getAuthResult());
        assertEquals("", info.getAuthScoreStr());
        assertEquals(0, info.getAuthScore(), 0);
    }
}
