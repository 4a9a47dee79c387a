/*
 * Callback that receives a circle's progress value whenever it changes.
 */
package com.dorrobex.uipartcircleprogress;

public interface ProgressListener {
	void onProgressChanged(int progress);
}
