/*
 * Builds an immutable inbox query: the builder collects status and page size, and build copies
 * them into final fields.
 */
package com.obsalio;

/**
 * Which inbox pushes Obsalio.fetchInbox() asks for; sent to the server as it is.
 */
public class ObsalioInboxFilter {
    private final int status;
    private final int pageSize;

    private ObsalioInboxFilter(Builder builder) {
        this.status = builder.status;
        this.pageSize = builder.pageSize;
    }

    public static class Builder {
        /**
         * Both default to 0 when never set; the builder does not check either value.
         */
        private int status;
        private int pageSize;

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public ObsalioInboxFilter build() {
            return new ObsalioInboxFilter(this);
        }
    }
}
