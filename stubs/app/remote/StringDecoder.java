// Stand-in for the decoder of the app's hidden strings. Hidden strings stay hidden: the text comes
// back unchanged, so no licence server is reached and the check stays in force.
package app.remote;

public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
