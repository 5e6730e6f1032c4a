/*
 * Both defaults do nothing, so calling a method the implementer did not override leaves out
 * unchanged.
 */
package unnamed;

/**
 * A cipher block step; each implementer overrides one of the two names.
 */
interface BlockProcessor {
    default void processBlock(byte[] in, byte[] out) {
    }

    default void transform(byte[] in, byte[] out) {
    }
}
