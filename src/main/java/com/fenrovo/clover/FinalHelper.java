/*
 * Supplies the menu labels and image sets for flowers and grass, plus a single background image
 * that ignores the level index. Only the first flower option has images; the others return an
 * empty array.
 */
package com.fenrovo.clover;

import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.flowers.Helper;
import com.fenrovo.opengl.Image;

public class FinalHelper extends Helper {

    @Override
	public String[] getFlowerStrings() {
		return new String[] { "All", "Just Flowers", "Just Blowballs" };
	}

	@Override
	public String[] getGrassStrings() {
		return new String[] { "Clover", "Grass" };
	}

	@Override
	public Image[] getFlowerImages(int flowerIndex) {

        // Flower images are half as wide as they are tall: 0.3 by 0.6.
        float height = 0.60f;
        float width = height * 0.5f;
		
		Image[] images = new Image[] { };

		// Out-of-range indices fall to the last option. For example, index 5 becomes 2, which
		// yields an empty array.
		if (flowerIndex >= getFlowerStrings().length) flowerIndex = getFlowerStrings().length - 1;

        if (flowerIndex == 0) {
        	images = new Image[] {
	        			new FlowerImage(com.fenrovo.flowers.R.drawable.clover1, width, height, Bitmap.Config.ARGB_4444, 64, 0, 0.0004),
	        			new FlowerImage(com.fenrovo.flowers.R.drawable.clover2, width, height, Bitmap.Config.ARGB_4444, 65, 0, 0.0004),
	        			new FlowerImage(com.fenrovo.flowers.R.drawable.clover3, width, height, Bitmap.Config.ARGB_4444, 65, 0, 0.0004),
	        			new FlowerImage(com.fenrovo.flowers.R.drawable.clover4, width, height, Bitmap.Config.ARGB_4444, 66, 0, 0.0004),
        			}; 
        }

		return images;		

	}
	

	@Override
	public Image getBackgroundImage(int levelIndex) {
        return new Image(0, 0, com.fenrovo.flowers.R.drawable.forest,  1f, 0.5f);
	}	
	
	public Image[] getGrassImages(int grassIndex) {

		Image[] images = new Image[] { };
		
		// Index 0 gives a single clover image of 0.8 by 0.4. Any other index gives two grass
		// images of 0.9 by 0.45.
		if (grassIndex == 0) {
			float width = 0.80f;
			float height = width * 0.5f;
			images = new Image[] { 
					new Image(com.fenrovo.flowers.R.drawable.clovers, width, height, Bitmap.Config.ARGB_4444), 
			};
		} else {
			float width = 0.90f;
			float height = width * 0.5f;
			images = new Image[] { 
					new Image(com.fenrovo.flowers.R.drawable.grass2, width, height, Bitmap.Config.ARGB_4444), 
					new Image(com.fenrovo.flowers.R.drawable.grass3, width, height, Bitmap.Config.ARGB_4444), 
			};
		}


		return images;		

	}

	
}
