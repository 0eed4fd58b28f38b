/*
 * Draws one frame of a sprite sheet whose frames lie side by side at equal width. A clip rectangle
 * is set to the frame's screen area, and the whole sheet is drawn shifted so only that frame
 * shows. Most draw methods skip sprites that are hidden or fully outside the canvas size from
 * IceHockey. Variants mirror the frame, sink it by slide pixels, draw from another sheet or a
 * grid, or rotate a single image.
 */
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite  
{
	private Image image;
	private int x, y;
	private boolean visible;
	private int frame; 		// Current frame
	private int num_frames;
	public int width;
	public int height;
	
	public int slide = 0;

	public Sprite(Image image,int numframes)
	  {
		InitImage(image,numframes);
	  }
	  
	public void InitImage(Image image,int numframes)
      { 
		this.image = image;
      	frame = 0;
      	num_frames = numframes;
      	visible = true;
      	if (image != null) {
			// For example, a 96-pixel-wide image with 4 frames gives a width of 24. With a null
			// image, width and height keep their previous values.
			width = this.image.getWidth() / numframes;
			height = this.image.getHeight();
      	}
      }

	public void Destroy() {
		DeActivate();
	}
	
	public void Draw(Graphics g) {
		if (!visible)
			return;
		if (x<=IceHockey.canvasWidth &&
			(x+width)>=0 &&
			y<=IceHockey.canvasHeight &&
			(y+height)>=0)
		{
			// For example, frame 2 at width 24 and x=100 draws the sheet at x=52, so sheet columns
			// 48 to 71 show.
			g.setClip(x,y,width,height);
			g.drawImage(image,x-(frame*width),y,Graphics.TOP  | Graphics.LEFT);
		}
	}
	
	// flips a sprite/image using 1 pixel width clip rectangles moving from right to left.
	public void DrawFlipped(Graphics g) {
		if (!visible)
			return;
		// Source column frame*width+xx lands at screen column x+width-xx, so frame column 0
		// appears at x+width. Unlike Draw, this has no off-screen check.
		for(int xx=0;xx<width;xx++) {
			g.setClip(x+(width-xx),y+slide,1,height-slide);
			g.drawImage(image,x-(frame*width)+(width-xx*2),y+slide,Graphics.TOP  | Graphics.LEFT);
		}
	}
	
	public void DrawAndSlide(Graphics g) {
		if (!visible)
			return;
		if (x<=IceHockey.canvasWidth &&
			(x+width)>=0 &&
			y<=IceHockey.canvasHeight &&
			(y+height)>=0)
		{
			// The image moves down by slide and is clipped to the same span. With height 20 and
			// slide 5, rows 0 to 14 show at y+5 to y+19.
			g.setClip(x,y+slide,width,height-slide);
			g.drawImage(image,x-(frame*width),y+slide,Graphics.TOP  | Graphics.LEFT);
		}
	}
	
	/**
	 * im is cut into numframes frames. The clip is shortened where the frame runs past the right or
	 * bottom edge of the canvas.
	 */
	public void DrawFromImage(Image im,Graphics g,int numframes) {
		int wid = im.getWidth()/numframes;
		int hgt = im.getHeight();
		if (!visible)
			return;
		if (x<=IceHockey.canvasWidth &&
			(x+wid)>=0 &&
			y<=IceHockey.canvasHeight &&
			(y+hgt)>=0)
		{
			int clpwid = wid;
			if (x+clpwid>IceHockey.canvasWidth)
				clpwid = IceHockey.canvasWidth-x;
			int clphgt = hgt;
			if (y+clphgt>IceHockey.canvasHeight)
				clphgt = IceHockey.canvasHeight-y;
			g.setClip(x,y,clpwid,clphgt);
			g.drawImage(im,x-(frame*wid),y,Graphics.TOP  | Graphics.LEFT);
		}
	}	
	
	/**
	 * The sheet has columns by rows frames. xoff shifts the frame column and yoff picks the row.
	 */
	public void DrawFromImage(Image im,Graphics g,int xoff,int yoff,int columns,int rows) {
		int wid = im.getWidth()/columns;
		int hgt = im.getHeight()/rows;
		if (!visible)
			return;
		if (x<=IceHockey.canvasWidth &&
			(x+wid)>=0 &&
			y<=IceHockey.canvasHeight &&
			(y+hgt)>=0)
		{
			g.setClip(x,y,wid,hgt);
			// For example, a 128×64 sheet with 4 columns and 2 rows gives 32×32 frames; frame 1
			// with xoff 1 and yoff 1 draws at (x-64, y-32).
			g.drawImage(im,x-((frame+xoff)*wid),y-(yoff*hgt),Graphics.TOP  | Graphics.LEFT);
		}
		
	}
	
	public void DrawSingle(Image im,Graphics g,boolean isFlip) {
		
		int wid = im.getWidth();
		int hgt = im.getHeight();
		if (!visible)
			return;
		if (x<=IceHockey.canvasWidth &&
			(x+wid)>=0 &&
			y<=IceHockey.canvasHeight &&
			(y+hgt)>=0)
		{
			g.setClip(x,y,wid,hgt);
			if (isFlip)
			{
				// rotated by 180 degrees
				DirectUtils.getDirectGraphics(g).drawImage(im,x,y,Graphics.TOP  | Graphics.LEFT,180);							
			}
			else
			{
				g.drawImage(im,x,y,Graphics.TOP  | Graphics.LEFT);							
			}			
		}
	}
    
	//--- Activate
  public void Activate()
    {
    visible = true;
    }
  
  //--- DeActivate
  public void DeActivate()
    {
    visible = false;
    }
  public boolean IsActive()
  {
	  return visible;
  }
  
  
  public Image GetImage(){
	  return image;
  }

  //-- Access functions
  public int  GetX()                       { return x; }
  public void SetX(int x)                  { this.x = x; }
  public int  GetY()                       { return y; }
  public void SetY(int y)                  { this.y = y; }
  public void SetXY(int x, int y)          { this.x = x; this.y = y; }
  public void SetFrame(int frame)        { this.frame = frame; }
  public int GetFrame() { return frame; }
  
}
