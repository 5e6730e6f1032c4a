/*
 * Anything that can supply a title as a CharSequence.
 */
package unnamed;

public interface Titled {
    CharSequence getTitle();
}
