package com.priterio.univstarUnion.list_ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 自定义的扫码页面
 */
public class ZXingActivity extends CaptureActivity {
}
