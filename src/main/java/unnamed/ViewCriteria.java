/*
 * Tests a child view's start and end edges against its parent's start and end using a bitmask of
 * allowed relations. ViewFinder sets the bounds and flags, then calls checkFlags.
 */
package unnamed;

class ViewCriteria {
    int viewEnd;
    int flags = 0;
    int parentStart;
    int viewStart;
    int parentEnd;

    ViewCriteria() {
    }

    /**
     * Encodes how first relates to second as one bit: 1 when greater, 2 when equal, 4 when less.
     * For example, (3, 7) gives 4.
     */
    int compareEdge(int first, int second) {
        int result = 4;
        if (first > second) {
            result = 1;
        } else if (first == second) {
            result = 2;
        }
        return result;
    }

    void setBounds(int parentStart, int parentEnd, int viewStart, int viewEnd) {
        this.parentStart = parentStart;
        this.parentEnd = parentEnd;
        this.viewStart = viewStart;
        this.viewEnd = viewEnd;
    }

    void addFlag(int flag) {
        this.flags = flag | this.flags;
    }

    void clearFlags() {
        this.flags = 0;
    }

    boolean checkFlags() {
        // Each 3-bit group is checked only when it has a bit set, and it passes when the actual
        // relation's bit, shifted into that group, is among the allowed bits. Bits 0-2 compare
        // view start with parent start, bits 4-6 view start with parent end, bits 8-10 view end
        // with parent start, and bits 12-14 view end with parent end. Example: flags 6 with
        // viewStart 10 and parentStart 10 gives relation 2, which is in 6, so the group passes.
        if ((this.flags & 7) != 0 && (this.flags & this.compareEdge(this.viewStart, this.parentStart) << 0) == 0) {
            return false;
        }
        if ((this.flags & 112) != 0 && (this.flags & this.compareEdge(this.viewStart, this.parentEnd) << 4) == 0) {
            return false;
        }
        if ((this.flags & 1792) != 0 && (this.flags & this.compareEdge(this.viewEnd, this.parentStart) << 8) == 0) {
            return false;
        }
        if ((this.flags & 28672) != 0 && (this.flags & this.compareEdge(this.viewEnd, this.parentEnd) << 12) == 0) {
            return false;
        }
        // With flags 0 every group is skipped, so the result is true.
        return true;
    }
}
