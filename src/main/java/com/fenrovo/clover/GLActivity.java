/*
 * Activity that sets the full-version store link and FinalEngine as the engine class before the
 * parent onCreate runs. After initRenderer it keeps a FinalEngine-typed reference to the
 * renderer's engine.
 */
package com.fenrovo.clover;

import android.os.Bundle;

import com.fenrovo.flowers.FlowerActivity;

public class GLActivity extends FlowerActivity {

    public FinalEngine engine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	fullVersionURL = "market://details?id=com.fenrovo.cloverfull";
    	// Both fields must be set before super.onCreate, since the parent runs inside that call.
    	engineClass = FinalEngine.class;    	
        super.onCreate(savedInstanceState);
    }

    
    public void initRenderer() {
    	super.initRenderer();
        engine = (FinalEngine)renderer.engine;
    }   
}
