/*
 * Analyses each 24-bit RGB video frame that passes through the media pipeline. It turns the frame
 * into grayscale, averages the grayscale over a grid of squares and compares each square with its
 * average from the previous frame. Changed squares are painted onto the output copy in a colour
 * chosen by how much they changed, and tallied into a 3x3 grid of regions whose weighted sum sets
 * Yaver10View.movementMode; a brightness sum over fixed pixel ranges sets Yaver10View.lightMode.
 * setOutputFormat must run before process, because it fixes the output format and resets the two
 * 50-entry ring buffers that hold each mode's recent values. The first processed frame only seeds
 * the square averages.
 */
package others;

import java.awt.Dimension;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.Buffer;
import javax.media.Effect;
import javax.media.Format;
import javax.media.format.RGBFormat;
import javax.media.format.VideoFormat;

import yaver10.Yaver10View;

public class MotionDetectionEffect implements Effect {
    
    public int THRESHOLD_MAX = 10000;
    public int THRESHOLD_INC = 1000;
    public int THRESHOLD_INIT = 5000;
    
    // Initial size of squares which image will be divided into
    private static final int INITIAL_SQUARE_SIZE = 5;
    /**
     * 24 bits per pixel in a byte array with pixel stride 3; red, green and blue sit at byte
     * positions 3, 2 and 1, so each pixel is stored blue first, then green, then red.
     */
    public static final Format supportedFormat[] = new Format[] {
	new RGBFormat( null, -1, Format.byteArray, -1, 24,
		       3, 2, 1,
		       3, -1, 1, -1 )
    };

    
    //Input and output formats for video stream
    private Format inputFormat;
    private Format outputFormat;
    private Format[] inputFormats;
    private Format[] outputFormats;
    
    /**
     * One grayscale value per pixel, rebuilt on every frame and read by averageInSquare.
     */
    private int[] bwPixels;
    private byte[] bwData;
    
    /**
     * movementMode as it was before this frame's decision; comparing it afterwards decides whether
     * the entity checks run.
     */
    private int oldMovement = 0;
    
    //If true video is modified to visualize motion
    private boolean visualize = true;
    

    //If true detected motion is reported
    private boolean serverActive = true;
    
    //Skips processing of the first frame if true.
    private boolean updateRequested;

    private int avg_ref_intensity;
    private int avg_img_intensity;
    /**
     * Format of the most recent input buffer, from which the image width and height are derived on
     * every frame.
     */
    private RGBFormat vfIn = null;

    /**
     * Weight added to a region's tally for each changed square; indexes 0 to 3 line up with
     * threshs and colors, so a change above 50 adds 12.
     */
    private int ThresholdMultiplier[] = { 1, 3, 6, 12 };
    /**
     * Change bands for painting: a square is painted only when its change exceeds threshs[0], and
     * higher bands are tested first.
     */
    private int threshs[] = { 20, 30, 40, 50 };
    /**
     * A square counts toward the console motion report when its change exceeds this value (30).
     */
    private int det_thresh = threshs[1];
    /**
     * Colours as 0xRRGGBB; process splits each into bytes and writes blue, green and red in the
     * stored pixel order.
     */
    private int colors[] = { 0x00FF0000, 0x00FF9900, 0x00FFFF00, 0XFFFFFF };

    // Square settings and variables
    private int newImageSquares[] = null;
    private int oldImageSquares[] = null;
    private int changedSquares[] = null;
    private int numberOfSquaresWide;
    private int numberOfSquaresHigh;
    private int numberOfSquares;
    private int sqSide = INITIAL_SQUARE_SIZE;
    private int sqArea = 0;
    private int sqWidthLeftover = 0;
    private int sqHeightLeftover = 0;
    //Amount of pixels skipped in every averaging operation.
    private int pixelSpace = 0;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int imageArea = 0;
    private byte[] refData;
    /**
     * Number of grid squares in one third of the grid width, used to map a square to its region
     * column.
     */
    private int widthOver3;
    private int heightOver3;
    private int rowPartition;
    private int columnPartition;
    private int region;
    /**
     * Tallies for the nine regions of a 3x3 split of the grid, row-major, so region 1 is top-left
     * and region 3 top-right.
     */
    private int[] regionSum = new int[9];
    private double allRegionWeightedSum;
    /**
     * Bounds on allRegionWeightedSum that separate movementMode 0, 1 and 2.
     */
    private int movementThreshold[] = {15000, 50000};
    
    /**
     * Running grayscale sum of the selected pixels for one frame, cleared after each frame.
     */
    private double totalRGB = 0;
    /**
     * Ring buffer of the last 50 movementMode values; a new mode is chosen only while all 50 are
     * equal.
     */
    private int[] queue = new int[50];
    private int[] queue2 = new int[50];
    private int currentIndex = 0;
    private int currentIndex2 = 0;
    
    public int threshold = 30;
    public int blob_threshold = THRESHOLD_INIT;
    
    public int OPTIMIZATION = 0;
    
    public boolean debug = false;
    
    /**
     * Input and output lists each hold one format, built with the same arguments as
     * supportedFormat.
     */
    public MotionDetectionEffect() {
	inputFormats = new Format[1];
	inputFormats[0] = new RGBFormat(null, -1, Format.byteArray, -1, 24, 3, 2, 1, 3, -1, 1, -1);
	
	outputFormats = new Format[1];
	outputFormats[0] = new RGBFormat(null, -1, Format.byteArray, -1, 24, 3, 2, 1, 3, -1, 1, -1);
    }
    
    /**
     * Clears the region tallies, which process does at the start of every frame.
     */
    public void RegionFill(){
        for(int k = 0; k < 9; k++){
            regionSum[k] = 0;
        }
    }
    
    /**
     * Fills the movement buffer with -1, a value this class never assigns as a mode; because all
     * entries are then equal, the first compared frame is allowed to set a mode.
     */
    private void QueueFill(){
    	for(int k = 0; k < 50; k++){
    		queue[k] = -1;
    	}
    }
    private void QueueFill2(){
    	for(int k = 0; k < 50; k++){
    		queue2[k] = -1;
    	}
    }
    
    
    public Format[] getSupportedInputFormats() {
	return inputFormats;
    }

    
    
    /* Output format is always assumed to be a 24 bit image format (RGB) */
    public Format[] getSupportedOutputFormats(Format input) {
	if (input == null)
	    return outputFormats;
	
	if (matches(input, inputFormats) != null) 
	    return new Format[] {outputFormats[0].intersects(input)};
	else
	    return new Format[0];
    }

    
    // set the inputs format.
    public Format setInputFormat(Format input) {
	// Any format is accepted without checking; process reads the actual format from each input
	// buffer.
	inputFormat = input;
	return input;
    }
    
    //Set output format
    public Format setOutputFormat(Format output) {
	// A non-matching output, or one without a size, is rejected with null.
	if (output == null || matches(output, outputFormats) == null)
	    return null;
	
	RGBFormat incoming = (RGBFormat) output;
	Dimension size = incoming.getSize();
	int maxDataLength = incoming.getMaxDataLength();
	int lineStride = incoming.getLineStride();
	float frameRate = incoming.getFrameRate();
	int flipped = incoming.getFlipped();
	int endian = incoming.getEndian();
	
	if (size == null)
	    return null;
	// Raises the buffer size to at least one full frame; for 640x480 that is 640*480*3 = 921600
	// bytes.
	if (maxDataLength < size.width * size.height * 3)
	    maxDataLength = size.width * size.height * 3;
	if (lineStride < size.width * 3)
	    lineStride = size.width * 3;
	// Flipping is forced off.
	if (flipped != 0)
	    flipped = 0;

	outputFormat = outputFormats[0].intersects(new RGBFormat(size, maxDataLength, null, frameRate, -1, -1, -1, -1, -1, lineStride, -1, -1));
        // Both ring buffers are reset here, so mode history starts fresh whenever the output
        // format is set.
        QueueFill();
        QueueFill2();
        
        return outputFormat;
    }
    
    /*Creates actual effect. During process all frames to changedetector are
     *passed through this.*/
    public synchronized int process(Buffer inBuffer, Buffer outBuffer) {
	// outputFormat must already have been set by setOutputFormat; its maximum data length sets how
	// many bytes are copied and scanned.
	int outputDataLength = ((VideoFormat)outputFormat).getMaxDataLength();
        validateByteArraySize(outBuffer, outputDataLength);
	
	outBuffer.setLength(outputDataLength);
	outBuffer.setFormat(outputFormat);
	outBuffer.setFlags(inBuffer.getFlags());
	
	//Indata is data came into this stream, outData is data passed
	byte[] inData = (byte[]) inBuffer.getData();
	byte[] outData = (byte[]) outBuffer.getData();
        
        vfIn = (RGBFormat) inBuffer.getFormat();
        // Width comes from the line stride and height from the buffer length; a stride of 1920 and
        // a length of 921600 give 640 by 480.
        imageWidth = vfIn.getLineStride()/3;

	imageHeight = vfIn.getMaxDataLength()/3/imageWidth;
        imageArea = imageWidth * imageHeight;
        // Declared outside the loop because it is reused later as the blue byte of the paint
        // colour.
        int b=0;
        RegionFill();

        // The grid is built only once, on the first frame, from the width and height just
        // computed; later changes in frame size do not rebuild it.
        if(oldImageSquares == null){
            changeSqSize(INITIAL_SQUARE_SIZE);
            updateRequested = true;
        }
        
	//We make copy of original data so we can visualize motion
        System.arraycopy(inData, 0, outData, 0, outData.length);
	    
	bwPixels = new int[outputDataLength/3];
		
	    /* Loop sums up intensity of the picture
	     * and puts pixels in black and white, with intensities
	     * between 0 and 255. */
	for (int ip = 0; ip < outputDataLength;ip += 3) {
            int bw = 0;
            int r = inData[ip] & 0xFF;
            int g = inData[ip+1] & 0xFF;
            b = inData[ip+2] & 0xFF;
            bw = (r+b+g)/3;

            // Only the pixels in the upper side areas are included in totalRGB calculation
            boolean left2focus =  (ip/3)%640 < 210;
            boolean right2focus = (ip/3)%640 > 430;
            boolean top2focus = (ip/3)/640 < 160;

            if ((left2focus || right2focus) && top2focus)
                totalRGB +=bw;
            
            
            bwPixels[ip/3] = bw;
	    
	}
            
        // On the first frame the old averages are still zero, so comparing would report change
        // everywhere; the frame only seeds the averages, discards its brightness sum and returns
        // before painting or deciding any mode.
        if(updateRequested){
            updateRequested = false;
            updateSquares();
            totalRGB = 0;
            return 0;
        }
        
        // updateSquares moves the last averages into oldImageSquares before computing new ones, so
        // oldNewChange always compares consecutive frames.
        updateSquares();
        oldNewChange();
        
	int c = 0;
	for (int i = 0; i<changedSquares.length; i++)
	    if (changedSquares[i] > det_thresh)
		c++;

	// Reports only when more than 10 squares changed by more than det_thresh.
	if (c > 10 && serverActive)
	    System.out.println("Motion detected (motion at " + c + "areas");
        
        
	if (visualize) {
	    // i is the 1-based square index; squares whose index is a multiple of numberOfSquaresWide
	    // (the last column) and those within numberOfSquaresWide of the end (the bottom row) are
	    // skipped.
	    for(int i=1; i<=numberOfSquares; i++){
                if(changedSquares[i-1] > threshs[0]
                    && i % numberOfSquaresWide != 0
                    && numberOfSquares - i > numberOfSquaresWide) {

                    /* iPos is where drawing will start. 
                     * iPos arithmetic equates to following:
                     * 
                     * First argument (i%numberOfSquaresWide) locates correct
                     * X-column in screen. Subtract one so square I in X-row
                     * 1 begins its top-leftmost pixel from leftmost pixel.
                     * 
                     * Second argument (i/numberOfSquaresWide) locates
                     * correct Y-row. Multiply so integer amount of rows goes
                     * to iPos.
                     */
                    int iPos = ((i%numberOfSquaresWide)-1) * sqSide
                        + (i/numberOfSquaresWide) * imageWidth * sqSide;

		    // Converts the pixel offset to a byte offset; with 128 squares across, 5-pixel squares
		    // and a 640 width, i = 130 gives (2-1)*5 + 1*640*5 = 3205 pixels, or byte 9615.
		    iPos *= 3;
                    // Row of squares divided by rows per third picks the region row; any value of
                    // 2 or more maps to the bottom third. With 32 rows per third, row 40 gives
                    // 40/32 = 1, so rowPartition is 2.
                    switch(i/numberOfSquaresWide/heightOver3){
                        case 0: rowPartition=1;
                                break;
                        case 1: rowPartition=2;
                                break;
                        case 2: rowPartition=3;
                                break; 
                        default:rowPartition=3;
                                break;
                    }
                        
                    // The column third is picked the same way, from the column divided by columns
                    // per third.
                    switch((i%numberOfSquaresWide)/widthOver3){
                        case 0: columnPartition=1;
                                break;
                        case 1: columnPartition=2;
                                break;
                        case 2: columnPartition=3;
                                break;
                        default:columnPartition=3;
                                break;
                    }

                    // Region number 1 to 9, row-major; row 2 and column 3 give 3*1 + 3 = 6.
                    region = (3*(rowPartition-1)) + columnPartition;
                    int r, g; 
                    // Bands are tested from highest to lowest, so a change of 45 falls into band 2
                    // (orange-yellow) and adds 6 to its region.
                    if(changedSquares[i-1] > threshs[3]){
    	                b = colors[3] & 0xFF;
    	                g = (colors[3] >> 8) & 0xFF;
    	                r = (colors[3] >> 16) & 0xFF;
        				regionSum[region-1] += ThresholdMultiplier[3];
    	            }   
    	            else if(changedSquares[i-1] > threshs[2]){
    	                b = colors[2] & 0xFF;
    	                g = (colors[2] >> 8) & 0xFF;
    	                r = (colors[2] >> 16) & 0xFF;
    	                regionSum[region-1] += ThresholdMultiplier[2];
    	            }
    	            else if(changedSquares[i-1] > threshs[1]){
    	                b = colors[1] & 0xFF;
    	                g = (colors[1] >> 8) & 0xFF;
    	                r = (colors[1] >> 16) & 0xFF;
    	                regionSum[region-1] += ThresholdMultiplier[1];
    	            }
    	            else{
    	                b = colors[0] & 0xFF;
    	                g = (colors[0] >> 8) & 0xFF;
    	                r = (colors[0] >> 16) & 0xFF;
    	                regionSum[region-1] += ThresholdMultiplier[0];
                    }

                    //Loop runs through one square
                    for (int k = iPos; k < iPos + sqSide * imageWidth * 3; k+= imageWidth * 3){
                        for(int j = k; j < k + sqSide*3; j+=3){
                            // A write past the end of the buffer prints the offending index and
                            // ends the process.
                            try {
                                outData[j] = (byte) b;
                                outData[j + 1] = (byte) g;
                                outData[j + 2] = (byte) r;

                            } catch (ArrayIndexOutOfBoundsException E) {
                                System.out.println("Nullpointer: j = " + j 
                                        + ". Outdata.length = " + outData.length);
                                System.exit(1);
                            }
                        }
                    }
                    // Regions 1 and 3 weigh 4, regions 2, 4 and 6 weigh 2, and regions 5, 7 and 9
                    // weigh 1; region 8 is not included. The sum is recomputed after every painted
                    // square, so its last value covers the whole frame.
                    allRegionWeightedSum = 4*(regionSum[0]+ regionSum[2]) + 2*(regionSum[1]+ regionSum[3]+ regionSum[5])+(regionSum[4]+ regionSum[6]+ regionSum[8]);
                }
            }
            System.out.println(regionSum[0]);
            System.out.println(regionSum[2]);
            System.out.println(allRegionWeightedSum);
            // Captured before the decision below, so the checks at the end of process see whether
            // this frame changed the mode.
            oldMovement = Yaver10View.movementMode;
            int l;
            // l reaches 49 only when all 50 recorded values are equal; any difference stops the
            // scan earlier.
            for(l = 0; l<49 ; l++){
            	if(queue[l] != queue[l+1])
            		break;
            }
            // A sum below 15000 gives mode 0; up to 50000 with region 1 above 600 and region 3
            // above 1000 gives mode 1; from 50000 with region 1 above 900 and region 3 above 1500
            // gives mode 2; otherwise the mode is left unchanged.
            if(l == 49){
            	if(allRegionWeightedSum < movementThreshold[0])
            		Yaver10View.movementMode = 0;
            	else if(allRegionWeightedSum <= movementThreshold[1] && regionSum[0] > 600 && regionSum[2] > 1000 )
            		Yaver10View.movementMode = 1;
            	else if(allRegionWeightedSum >= movementThreshold[1] && regionSum[0] > 900 && regionSum[2] > 1500 )
            		Yaver10View.movementMode = 2;
            }
            // The current mode is recorded every frame, changed or not, and the write index wraps
            // at 50.
            queue[currentIndex] = Yaver10View.movementMode;
			currentIndex++;
			if(currentIndex == 50)
				currentIndex = 0;
			allRegionWeightedSum = 0;
         }	    

         // The light buffer is scanned the same way, but on every frame, whether or not visualize
         // is set.
         int l;
         for(l = 0; l<49 ; l++){
        	if(queue2[l] != queue2[l+1])
        		break;
         }
         if(l == 49){
        	 // Sums of 9500000 or more leave lightMode unchanged.
        	 if(totalRGB<6000000)
          		Yaver10View.lightMode = 0;
        	 else if(totalRGB<7100000)
           		Yaver10View.lightMode = 1;
        	 else if(totalRGB<8200000)
           		Yaver10View.lightMode = 2;
        	 else if(totalRGB<9000000)
           		Yaver10View.lightMode = 3;
        	 else if(totalRGB<9500000)
           		Yaver10View.lightMode = 4;
         }
         queue2[currentIndex2] = Yaver10View.lightMode;
         currentIndex2++;
         if(currentIndex2 == 50)
        	 currentIndex2 = 0;
         // Called on every frame, even when lightMode did not change.
         Yaver10View.changeWRTLight();
         totalRGB = 0;
	    
	    
    	// Messages and Assignment are asked to check entities only when the mode changed and their
    	// first window exists.
    	if(oldMovement != Yaver10View.movementMode){
		    if(Messages.getWindows()[0]!=null){Messages.CheckEntities();}
    	}
    	if(oldMovement != Yaver10View.movementMode){
		    if(Assignment.getWindows()[0]!=null){Assignment.CheckEntities();}
    	}
        if(oldMovement != Yaver10View.movementMode) {
		try {
			Yaver10View.CheckEntities();
		} catch (IOException ex) {
			// An IOException from the view's entity check is logged, not rethrown.
			Logger.getLogger(MotionDetectionEffect.class.getName()).log(Level.SEVERE, null, ex);
		}
    	}
	// 0 is PlugIn.BUFFER_PROCESSED_OK, returned on both paths.
	return 0;
    }
    
    
    public String getName() {
	return "Motion Detection Codec";
    }

    public void open() {
    }
public void close() {}
public void reset() {}
    public Object getControl(String controlType) {
	// Prints the requested control type; no controls are offered.
	System.out.println(controlType);
	return null;
    }
    
public Object[] getControls() {
    return null;
}
    
    /* Check if input matches output */
    public Format matches(Format in, Format outs[]) {
	for (int i = 0; i < outs.length; i++)
	    if (in.matches(outs[i]))
		return outs[i];

	return null;
    }
    
    /*Make sure that we always have frame sized byte array */
    byte[] validateByteArraySize(Buffer buffer, int newSize) {
	Object objectArray = buffer.getData();
	byte[] typedArray;
	
	if (objectArray instanceof byte[]) {
	    typedArray = (byte[]) objectArray;
	    if (typedArray.length >= newSize) {
		return typedArray;	    }
	    
	    byte[] tempArray = new byte[newSize];
	    System.arraycopy(typedArray, 0, tempArray, 0, typedArray.length);
	    typedArray = tempArray;
	} else {
	    typedArray = new byte[newSize];
	}
	buffer.setData(typedArray);
	return typedArray;
    }
    
    private void setPixelSpace(int newSpace){
	pixelSpace = newSpace;
    }
    
    /**
     * Uses ceiling division, so partial edge squares get their own cell: a 642-pixel width with
     * side 5 gives 128 full squares plus a 2-pixel leftover, so 129 across. Reallocating the
     * arrays discards all previous averages.
     */
    private void changeSqSize(int newSide){
	sqSide = newSide;
	sqArea = newSide*newSide;
	int wid = imageWidth/sqSide;
	int hei = imageHeight/sqSide;
	sqWidthLeftover = imageWidth%sqSide;
	sqHeightLeftover = imageHeight%sqSide;
		
	if(sqWidthLeftover>0){wid += 1;}
	if(sqHeightLeftover>0){hei += 1;}
		
	numberOfSquaresWide = wid;
	numberOfSquaresHigh = hei;
	numberOfSquares = wid*hei;
        
        widthOver3 = numberOfSquaresWide/3;
        heightOver3 = numberOfSquaresHigh/3;
        

	newImageSquares = new int[numberOfSquares];
	oldImageSquares = new int[numberOfSquares];
	changedSquares = new int[numberOfSquares];
    }
    
    /**
    * Calculates average black and white intensity inside a square
    */
    private int averageInSquare(int startX, int startY,
                                int sqWidth, int sqHeight){
                
        int average = 0;
            
        // With pixelSpace 0 every pixel is summed; the divisor is always the full width times
        // height.
        for(int i = 0; i < sqHeight; i = i+1+pixelSpace){
            for(int j = 0; j < sqWidth; j = j+1+pixelSpace){
                average += this.bwPixels[(startY+i)*imageWidth + (startX+j)];
            }
        }
            
        average /= sqWidth*sqHeight;
            
        return average;
    }
    
    /**
     * Walks the grid row by row in the same order as the 1-based index used in process, so sqCount
     * matches i-1 there; squares at the right or bottom edge use the leftover width or height.
     */
    private void updateSquares(){
    	int sqCount = 0;
	
        System.arraycopy(newImageSquares, 0, oldImageSquares, 0,
                newImageSquares.length);

		for(int j = 0; j < imageHeight; j+=sqSide){
			for(int i = 0; i < imageWidth; i+= sqSide){

                if(i <= imageWidth-sqSide && j <= imageHeight-sqSide){
                    this.newImageSquares[sqCount] =
                            averageInSquare(i, j, sqSide, sqSide);
				}
                else if(i > imageWidth-sqSide && j <= imageHeight-sqSide){
                    this.newImageSquares[sqCount] =
                            averageInSquare(i, j, sqWidthLeftover, sqSide);
				}
				else if(i <= imageWidth-sqSide && j > imageHeight-sqSide){
                    this.newImageSquares[sqCount] =
                            averageInSquare(i, j, sqSide, sqHeightLeftover);
				}
				else if(i > imageWidth-sqSide && j > imageHeight-sqSide){
                    this.newImageSquares[sqCount] =
                            averageInSquare(i, j, sqWidthLeftover,
                            sqHeightLeftover);
				}
	
				sqCount++;
			}
		}
    }
    
	/**
	*	Computes the intensity change of every square between frames
	*/
	private void oldNewChange(){
		// Change is the absolute difference, so brightening and darkening count the same.
		for(int i = 0; i <= numberOfSquares -1; i++){
            changedSquares[i] = Math.abs(newImageSquares[i] - oldImageSquares[i]);
		}
	}
	
/**
 * Averages each 2x2 block of input pixels into one output pixel, writing half-size rows at offset
 * (X, Y) in outData, which is laid out with the input's line stride.
 */
void sample_down(byte[] inData, byte[] outData,
                 int X,
                 int Y,
                 int width,
                 int height,
                 int lineStrideIn,
                 int pixStrideIn) {
            
        int y;
        for ( y=0; y < height/2; y++ ) {
            
            // idx = index, op = output
            int idx1 = y * 2 * lineStrideIn;
            int idx2 = idx1 + pixStrideIn;
            int idx3 = idx1 + lineStrideIn;
            int idx4 = idx3 + pixStrideIn;
                
            int op = lineStrideIn * y + lineStrideIn * Y + X * pixStrideIn;

            int i;
            for ( i=0; i < width/2; i++) {
                outData[op++] = (byte) ((
                        (inData[idx1++] & 0xFF) + 
                        (inData[idx2++] & 0xFF) + 
                        (inData[idx3++] & 0xFF) + 
                        (inData[idx4++] & 0xFF) ) / 4 );
                    
                outData[op++] = (byte) ((
                        (inData[idx1++] & 0xFF) + 
                        (inData[idx2++] & 0xFF) + 
                        (inData[idx3++] & 0xFF) + 
                        (inData[idx4++] & 0xFF) ) / 4 );
                    
                outData[op++] = (byte) ((
                        (inData[idx1++] & 0xFF) + 
                        (inData[idx2++] & 0xFF) + 
                        (inData[idx3++] & 0xFF) + 
                        (inData[idx4++] & 0xFF) ) / 4 );
                    
                // move to next pair of pixels
                idx1+=3;
                idx2+=3;
                idx3+=3;
                idx4+=3;
            }
        }
    }

}
