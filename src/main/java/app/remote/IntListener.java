package app.remote;

/**
 * Simple lambda-able int listener
 */
public interface IntListener {
    /**
     * Callback receiving a single int value; usable as a lambda.
     */
    void accept(int val);
}
