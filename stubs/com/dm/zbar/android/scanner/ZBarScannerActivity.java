// Stand-in for the ZBarScanner library's activity (no registry serves it; the camera is a device):
// the user types the code a scan would have read, and it is answered in the scanner's form.
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ZBarScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            int[] modes = getIntent().getIntArrayExtra("SCAN_MODES");
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", code.getText().toString());
            data.putExtra("SCAN_RESULT_TYPE", modes != null && modes.length > 0 ? modes[0] : 0);
            setResult(RESULT_OK, data);
            finish();
        });
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
