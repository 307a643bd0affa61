// Stand-in for the Cocos2d-x engine's activity: it gives the game its frame layout and no renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    protected ResizeLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        mFrameLayout = new ResizeLayout(this);
        setContentView(mFrameLayout);
    }

    public void setEnableVirtualButton(boolean value) {
        // The engine hides the system buttons through its renderer, which is not here.
    }
}
