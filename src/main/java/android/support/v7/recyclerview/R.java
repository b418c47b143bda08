package android.support.v7.recyclerview;

public final class R {
    public static final class styleable {
        /**
         * The index constants below are positions in this array, so reordering it means updating
         * them too; note spanCount is 3 and reverseLayout is 4.
         */
        public static final int[] RecyclerView = new int[]{android.R.attr.orientation, android.R.attr.descendantFocusability,
                2130772008, 2130772009, 2130772010, 2130772011};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
