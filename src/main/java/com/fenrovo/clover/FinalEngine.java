/*
 * Specialises FlowerEngine with falling, tumbling petal particles, grass sizing per grass model,
 * and a random vertical offset for each flower. The constructor registers FinalHelper, and start
 * registers CustomSettings after the parent has started. initParticles turns each petal image into
 * a Plane stored under Petal.class. emitParticles then replaces the petal sprites with
 * fs.particleCount new ones, but only if such planes exist. Each Petal drifts every tick, wraps
 * horizontally when it leaves the view, and re-runs its own init once it drops below the plant
 * line.
 */
package com.fenrovo.clover;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {
	
	@Override
	public void start(Context context) {
		super.start(context);
		registerSettings(new CustomSettings(context));
	}
	
    public FinalEngine() {
		registerHelper(new FinalHelper());
	}

	@Override
    public void initFlowerDraw() {
    	super.initFlowerDraw();
    	
        // Without silhouette mode, the flower colour is blended with opaque white at a factor of
        // 0.5.
        if (!ls.silhouette) {
        	flowerColor = Util.colorTransition(flowerColor, 0xffffffff, 0.5f); 
        }
    }        

    public void init(GL10 gl) {
    	// The custom values below are applied only on the first call. Because they come after
    	// super.init, they override whatever the parent assigned.
    	if (!initialized) {
	        imgParticles = new Image[] {
	          new Image(com.fenrovo.flowers.R.drawable.petal1, 1f, 1f, Bitmap.Config.ARGB_4444),
	          new Image(com.fenrovo.flowers.R.drawable.petal2, 1f, 1f, Bitmap.Config.ARGB_4444),
	          new Image(com.fenrovo.flowers.R.drawable.petal3, 1f, 1f, Bitmap.Config.ARGB_4444)
	        };        	
	        
	        super.init(gl);

	        ////////////////////////////////////////////////////////////////////////////////////////////
	        // Custom engine settings here
	        ////////////////////////////////////////////////////////////////////////////////////////////

	        fs.swayLevel = 10;
	        grassXDistance = .9f;
	        maxHorizonLevel = 0.6f;
	        
    	}
    	
		
    }

    /**
     * Particle that falls by a fixed base direction and spins about its X and Y axes, each petal
     * with its own speed and phase.
     */
    public class Petal extends Particle {

        public double xDir;
        public double yDir;
        public double zDir;
        public double xBaseDir;
        public double yBaseDir;
        public double zBaseDir;
        public double sway;      
        public long swayOffset;
        public double swaySpeed;

        public Petal(OpenGLEngine engine) {
        	super(engine);
        }
        
        public void tick() {

        	super.tick();
        	
        	// sway
    	    sway = Math.sin(millis * swaySpeed * 0.01);
        	
        	// drift
            x += xBaseDir * tf; 
            y += yBaseDir * tf; 
            z += zBaseDir * tf; 
            
            // The side x jumps to is picked by comparing realOffsetX with offsetX. Its distance
            // from realOffsetX grows with depth: z = -2 and aspect 1.5 give 1.245 plus half the
            // plane width.
            if (!isVisible(this)) {
    	          if (realOffsetX < offsetX) {
    	              x = realOffsetX + Math.abs(z) * aspect * 0.415f + plane.width * 0.5f;
    	          } else {
    	              x = realOffsetX - Math.abs(z) * aspect * 0.415f - plane.width * 0.5f;
    	          }
    	      } else if (y < getPlantY(this)){
            	init();
            }
        }

        @Override
        public void init() {
        	generateRandomPlane();
        	
        	// z lies between -1.2 times startZ and -(plantMaxDistance plus 1.2 times startZ).
        	z = (rand.nextFloat() * -plantMaxDistance) - startZ * 1.2f;

			x = realOffsetX + getX(rand.nextFloat(), z, 0);
			y = getY(1f, z, plane.height);

            // Horizontal drift is uniform in [-0.005, 0.005), while vertical drift is a constant
            // fall of 0.01 per tf unit.
            xBaseDir = rand.nextFloat() * 0.01f - 0.005f;
            yBaseDir = -0.01f;

            zBaseDir = 0;
            
            // A random phase of up to one million and a speed in [0.1, 0.2) keep petals from
            // spinning in step.
            swayOffset = rand.nextInt(1000000);
            swaySpeed = rand.nextDouble() * 0.1 + 0.1;            
        }

        @Override
        public void draw(GL10 gl) {
        	gl.glLoadIdentity();
            // The extra 0.05 in z, undone after the X rotation, makes the petal swing around a
            // point 0.05 in front of it. The Y rotation then spins it in place.
            gl.glTranslatef(x - realOffsetX, y, z + 0.05f);

            // The angle is in degrees. At swaySpeed 0.15 a full turn takes 2400 ms.
            gl.glRotatef((float)((millis + swayOffset) * swaySpeed) % 360, 1f, 0f, 0f);
            gl.glTranslatef(0f, 0f, -0.05f);
            gl.glRotatef((float)((millis + swayOffset) * swaySpeed) % 360, 0f, 1f, 0f);
          
            plane.setColor(flowerColor);
            // Alpha is taken from where -z falls relative to 0.6 and 0.5 times startZ.
            plane.alpha = Util.invertedRangePercent(-z, startZ*.6f, startZ*.5f);
            plane.draw(gl);
        }
           
    }

	@Override
	public void loadGrass(GL10 gl) {
		// Only grass models 0 and 1 change the spacing, and it must be set before the parent loads
		// the grass. Other values keep the current grassXDistance.
		if (fs.grassModels == 0) {
			grassXDistance = 0.9f;
		}
		if (fs.grassModels == 1) {
			grassXDistance = 1.0f;
		}
		super.loadGrass(gl);
	}

	public void initParticles(GL10 gl) {
        if (imgParticles != null) {
        	
            // Old petal planes are cleared first, so repeated calls replace them instead of adding
            // more.
            drawables.clear(gl, Petal.class);

            for (int i = 0; i < imgParticles.length; i++) {
                Bitmap img = loadBitmap(imgParticles[i].resourceId, -2, imgParticles[i].config);

                drawables.add(Petal.class, new Plane(gl, img, imgParticles[i].width * particleSize, imgParticles[i].height * particleSize, 1, 1));

                img.recycle();
            }

        }
	}

    public void emitParticles() { 
    	
    	// Ensure we have particles to draw
    	removeSprites(Petal.class);
        if (drawables.getModelCount(Petal.class) > 0) {
        	
	        // This locks on the engine, the same lock plantFlowers uses while walking the sprites.
	        synchronized(this) {
		        for (int i = 0 ; i < fs.particleCount ; ++i) {
		            Particle particle = new Petal(this);
		            particle.init();
		            sprites.add(particle);
		        }
	        }
        }
    }

	public void doubleTap(float x, float y) {
		// The tap coordinates are ignored; any double tap rearranges the flowers.
		rearrangeFlowers();
	}

	public void draw(GL10 gl) {
		super.draw(gl);
	}

	public void setFlowerSize() {
		super.setFlowerSize();
		
        Plane[] planes = drawables.getPlanes(Grass.class);
        for (Plane grassPlane : planes) {
        	
        	// Grass is resized only when flowerSize is outside 30 to 40, and then with the value
        	// clamped into that range. For example, 50 becomes 40, giving a width of origWidth
        	// times (0.5 + 1.6) = 2.1 times origWidth. plantGrass runs once per grass plane.
        	if (fs.flowerSize > 40 || fs.flowerSize < 30) {
        		int flowerSize = fs.flowerSize;
        		if (flowerSize > 40) { 
        			flowerSize = 40;
        		}
        		if (flowerSize < 30) { 
        			flowerSize = 30;
        		}
        		grassPlane.setSize(
        				grassPlane.origWidth * .5f + (grassPlane.origWidth * 4 * (flowerSize / 100f)),
        				grassPlane.origHeight * .5f + (grassPlane.origHeight * 4 * (flowerSize / 100f))
        				);
        		
        		plantGrass();
        	}
        }        		
	}

	public void plantFlowers() {
        super.plantFlowers();
        synchronized (this) {
            for (Sprite sprite : sprites) {
                if (sprite instanceof Flower) {
                    Flower flower = (Flower)sprite;
        			// The offset lies in (-0.5, -0.2], so every flower is shifted down by a random
        			// amount.
        			flower.yOffset = rand.nextFloat() * -0.3f - 0.2f;
                }
            }        	
        }
		
	}
    
}
