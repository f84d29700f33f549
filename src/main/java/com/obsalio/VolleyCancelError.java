package com.obsalio;

import com.android.volley.VolleyError;

/**
 * Marks a cancelled request; VolleyListener maps it to a cancel error.
 */
class VolleyCancelError extends VolleyError {
}
