/*
 * Builds and opens encrypted request payloads. encryptParams signs the parameters, serializes them
 * with fastjson, encrypts the JSON under a new 16-character AES key and wraps that key with RSA.
 * decrypt unwraps the key and then decrypts the body. md5 and toHex produce lowercase hex strings,
 * and nothing is shared between calls.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.security.MessageDigest;
import java.util.TreeMap;

public class RequestCrypto {

    /**
     * Digests data.getBytes() in the platform default charset; any failure, including a null data,
     * is printed and becomes an empty string rather than an exception.
     */
    public static String md5(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());

            return toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 对后台响应的数据进行解密
     *
     * @param data   加密的数据
     * @param aesKey RSA加密后的AES Key
     */
    public static String decrypt(String data, String aesKey) throws Exception {
        String privateKey5 = RsaUtil.decryptByPrivateKey(aesKey, "YOUR_RSA_PRIVATE_KEY");
        String reslut = EncodeUtil.decode(AesUtil.decrypt(data, privateKey5));
        LogUtil.i("QdRequestUtil", "解密后的明文 :length =" + (reslut == null ? 0 : reslut.length()));
        return reslut;
    }

    /**
     * Writes two lowercase digits per byte and formats negative bytes as unsigned, so {0x0f,
     * (byte) 0xA0} gives "0fa0". A 16-byte MD5 digest gives 32 characters, and an empty array
     * gives an empty string.
     */
    public static String toHex(byte input[]) {
        StringBuilder hex = new StringBuilder();
        for (byte aByte : input) {
            hex.append(String.format("%02x", aByte));
        }
        return hex.toString();
    }

    public static TreeMap<String, String> encryptParams(TreeMap<String, String> result) throws Exception {
        TreeMap<String, String> stringParams = new TreeMap<>();

        // sign: 使用私钥对参数签名 并加入参数中
        String sign = SignUtil.sign(result, "YOUR_RSA_PRIVATE_KEY");
        // The caller's map is changed here: sign is added to it before serializing, so the
        // signature travels inside the encrypted JSON.
        result.put("sign", sign);

        String info = JSON.toJSONString(result);

        String AESKEY = RandomUtil.randomString(16);

        // data: 使用随机生成的AES Key加密
        String data = AesUtil.encryptToBase64(EncodeUtil.encode(info), AESKEY);

        // token: 使用公钥RSA加密的AES Key
        String token = RsaUtil.encryptByPublicKey(AESKEY,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjuDhaQI/lhzg93yeUi2PVB/23rmlIzHVnnt0sCq8BAObsKTDOKSjQttUixfge62ISoL1UkyTpZ0zxgxvF1yZp5ihZofyvqdLp2p1IOpaVjSMC0o8aHCxzTCtm6jCQZkNj8Ct3zy0VFKYU6ib++fLkLRkF/DeqrmeQqNvxjQDjHP7O+bIGLyjI655Scr3H4ANq7YBmzZM/amdoLthkXjEnOVx1wtcAHhOVlq6uiuuj0EA9FWRuV4i4/MQOEEC0RZAfuCp87pJz10xiF00cvf9qxZ4KUc+pmchlzVtY1QVmdaXfWSRDA637FsWH1PyVhTVa/6sJXWFZtLn+Bkv4xQ6pwIDAQAB");

        LogUtil.i("QdRequestUtil", "加密前的请求数据 info length = " + info.length());
        LogUtil.i("QdRequestUtil", "加密后的请求数据 sign length = " + (sign == null ? 0 : sign.length()));
        LogUtil.e("QdRequestUtil", "加密后的请求数据 data = " + data);
        LogUtil.e("QdRequestUtil", "加密后的请求数据 encryptkey = " + token);

        stringParams.put("data", data);
        stringParams.put("token", token);
        stringParams.put("app_id", "YOUR_APP_ID");

        return stringParams;

    }
}
