/*
 * Headers of a download reply, by name.
 */
package com.sigmob.volley.toolbox;

import java.util.HashMap;

public class DownloadHeaders extends HashMap<String, String> {
}
