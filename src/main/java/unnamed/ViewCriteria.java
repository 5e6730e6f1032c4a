package unnamed;

class ViewCriteria {
    int bottom;
    int flags = 0;
    int left;
    int right;
    int top;

    ViewCriteria() {
    }

    int compareEdge(int first, int second) {
        int result = 4;
        if (first > second) {
            result = 1;
        } else if (first == second) {
            result = 2;
        }
        return result;
    }

    void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    void addFlag(int flag) {
        this.flags = flag | this.flags;
    }

    void clearFlags() {
        this.flags = 0;
    }

    boolean checkFlags() {
        if ((this.flags & 7) != 0 && (this.flags & this.compareEdge(this.right, this.left) << 0) == 0) {
            return false;
        }
        if ((this.flags & 112) != 0 && (this.flags & this.compareEdge(this.right, this.top) << 4) == 0) {
            return false;
        }
        if ((this.flags & 1792) != 0 && (this.flags & this.compareEdge(this.bottom, this.left) << 8) == 0) {
            return false;
        }
        if ((this.flags & 28672) != 0 && (this.flags & this.compareEdge(this.bottom, this.top) << 12) == 0) {
            return false;
        }
        return true;
    }
}
