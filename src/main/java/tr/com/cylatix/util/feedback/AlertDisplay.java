package tr.com.cylatix.util.feedback;

public interface AlertDisplay {
    void show(int i, int i2);

    public final class AlertDisplayDefaults {
        /**
         * Bit 2 of i3 marks i2 as omitted, so it defaults to 0. A non-null obj is rejected with an
         * exception.
         */
        public static void show(AlertDisplay alertDisplay, int i, int i2, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
            }
            if ((i3 & 2) != 0) {
                i2 = 0;
            }
            alertDisplay.show(i, i2);
        }
    }
}
