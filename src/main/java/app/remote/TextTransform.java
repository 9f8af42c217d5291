/*
 * Provides two static string helpers: one puts a fixed constant in front of its input, the other
 * flips the case of ASCII letters.
 */
package app.remote;

public abstract class TextTransform {

    private static String prefix = "19021a161c2e08014c263e2527392c1449385e06040303091317060104034c";

    public static String withPrefix(String str) {
        return prefix + str;
    }

    // Swaps the case of ASCII letters
    public static String swapCase(String str) {
        // Bytes come from the platform default charset, and only bytes in the A–Z and a–z ranges
        // change, so "aB1" becomes "Ab1".
        byte[] bs = str.getBytes();
        for (int i = 0; i < bs.length; i++) {
            if (bs[i] >= 'A' && bs[i] <= 'Z') {
                bs[i] = (byte) (bs[i] + ('a' - 'A'));
            } else if (bs[i] >= 'a' && bs[i] <= 'z') {
                bs[i] = (byte) (bs[i] - ('a' - 'A'));
            }
        }
        return new String(bs);
    }

}
