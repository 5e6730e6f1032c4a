package unnamed;

/**
 * processBlock and transform are two names of one step: each implementer overrides one of them,
 * and the other passes through to it.
 */
interface BlockProcessor {
    default void processBlock(byte[] in, byte[] out) {
        transform(in, out);
    }

    default void transform(byte[] in, byte[] out) {
        processBlock(in, out);
    }
}
