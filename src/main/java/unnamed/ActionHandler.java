/*
 * A package-private callback that takes no arguments and returns nothing.
 */
package unnamed;

interface ActionHandler {
    void performAction();
}
