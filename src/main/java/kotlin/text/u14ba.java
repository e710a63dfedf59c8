/*
 * Static facade with no state or logic of its own. Every method returns, or for the void ᘷ
 * performs, the call of the same-named static method on StringsKt__StringsKt, StringsKt__IndentKt,
 * u1255, u12df or uec4, passing its arguments in the same order. Callers reach all these string
 * helpers through this one class, so any change in behaviour belongs in those target classes, not
 * here.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import unnamed.OneArgHandler;

@kotlin.u1427
public final class u14ba extends u797 {
    /**
     * The trailing int and Object arguments here, as in most methods of this class, are handed on
     * untouched, so their meaning is set by the target method.
     */
    public static String ݔ(String str, char c, String str2, int i, Object obj) {
        return StringsKt__StringsKt.ݔ(str, c, str2, i, obj);
    }

    public static boolean ੜ(CharSequence charSequence, CharSequence charSequence2, boolean z, int i, Object obj) {
        return StringsKt__StringsKt.ੜ(charSequence, charSequence2, z, i, obj);
    }

    public static int ஸ(CharSequence charSequence, String str, int i, boolean z, int i2, Object obj) {
        return StringsKt__StringsKt.ஸ(charSequence, str, i, z, i2, obj);
    }

    public static String ಈ(String str, String str2, String str3, int i, Object obj) {
        return StringsKt__StringsKt.ಈ(str, str2, str3, i, obj);
    }

    public static String ใ(String str, char c, String str2, int i, Object obj) {
        return StringsKt__StringsKt.ใ(str, c, str2, i, obj);
    }

    public static int ງ(CharSequence charSequence, String str, int i, boolean z, int i2, Object obj) {
        return StringsKt__StringsKt.ງ(charSequence, str, i, z, i2, obj);
    }

    public static String ཀྵ(String str) {
        return StringsKt__IndentKt.ཀྵ(str);
    }

    public static String ᄓ(String str, String str2, String str3, int i, Object obj) {
        return StringsKt__StringsKt.ᄓ(str, str2, str3, i, obj);
    }

    public static boolean ᄼ(String str, String str2, boolean z, int i, Object obj) {
        return u1255.ᄼ(str, str2, z, i, obj);
    }

    public static int ቱ(CharSequence charSequence, char c, int i, boolean z, int i2, Object obj) {
        return StringsKt__StringsKt.ቱ(charSequence, c, i, z, i2, obj);
    }

    public static String ዟ(String str, String str2, String str3, boolean z, int i, Object obj) {
        return u1255.ዟ(str, str2, str3, z, i, obj);
    }

    public static boolean Ꮃ(String str, String str2, boolean z) {
        return u1255.Ꮃ(str, str2, z);
    }

    /**
     * The boxed Long return type here, and Integer in ᑎ, passes whatever u12df returns, null
     * included, straight back to the caller.
     */
    public static Long ᐧ(String str) {
        return u12df.ᐧ(str);
    }

    public static CharSequence ᑄ(CharSequence charSequence) {
        return StringsKt__StringsKt.ᑄ(charSequence);
    }

    public static Integer ᑎ(String str) {
        return u12df.ᑎ(str);
    }

    public static boolean ᑨ(String str, String str2, boolean z, int i, Object obj) {
        return u1255.ᑨ(str, str2, z, i, obj);
    }

    public static List ᕆ(CharSequence charSequence, String[] strArr, boolean z, int i, int i2, Object obj) {
        return StringsKt__StringsKt.ᕆ(charSequence, strArr, z, i, i2, obj);
    }

    /**
     * Nothing here catches the exception, so any IOException from uec4.ᘷ reaches the caller.
     */
    public static <T> void ᘷ(Appendable appendable, T t, OneArgHandler<? super T, ? extends CharSequence> oneArgHandler) throws IOException {
        uec4.ᘷ(appendable, t, oneArgHandler);
    }
}
