/*
 * Holds process-wide static settings and progress tables that other classes read and write
 * directly. In star, a zero entry at [mode][subject][image] makes the gallery show a placeholder.
 */
package ralleria.asianbeauty.activity;

public class GameConfig {
	//0:relax mode , 1:time mode	
	public static final int RELAX_MODE = 0;
	public static final int TIME_MODE = 1;
	public static final int GALLERY_MODE = 3;
	public static int[] GAME_STATUS = new int[5];	
	public static int[][][] star;		
	public static boolean IS_MUSIC = true;
	public static boolean IS_SOUND = true;
	public static boolean IS_VIETNAMESE = true;
	public static boolean IS_TUTORIAL = true;
	public static int GAME_MODE = RELAX_MODE;	
	static float CAMERA_WIDTH  = 480;
	static float CAMERA_HEIGHT = 800;
	public static int NUMBER_IMAGE = 72;
	public static int [][][][] savegame;
	public static int maxMove[][][];
	public static int [][][] bestMove;
}
