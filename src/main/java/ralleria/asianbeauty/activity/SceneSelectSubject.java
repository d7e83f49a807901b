/*
 * Loads the stored star, best-move, saved-game and max-move tables, each indexed by mode, then
 * subject, then picture. It then fills in missing parts so that every table has per-picture arrays
 * for the current SUBJECT_CHOICE.
 */
package ralleria.asianbeauty.activity;

import org.andengine.ui.activity.BaseGameActivity;
import org.android.datastore.LocalStore;

public class SceneSelectSubject {	
	
	public static int SUBJECT_CHOICE 	= 0;
	
	/**Constructor*/
	public SceneSelectSubject(BaseGameActivity mBaseGame) {
		GameConfig.star 		= (int [][][]) LocalStore.getObject
										(MainActivity.PREF_FILE_NAME + 
										"_dava0_star", mBaseGame);
		
		GameConfig.bestMove 	= (int [][][]) LocalStore.getObject
										(MainActivity.PREF_FILE_NAME + 
										"_dava0_bestmove", mBaseGame);
		
		GameConfig.savegame 	= (int [][][][])LocalStore.getObject
										(MainActivity.PREF_FILE_NAME + 
										"_dava0_savegame", mBaseGame);
		
		GameConfig.maxMove 		= (int [][][]) LocalStore.getObject
										(MainActivity.PREF_FILE_NAME + 
										"_dava0_maxmove", mBaseGame);
		
		// Star and bestMove are allocated as a pair, as are savegame and maxMove, so only the
		// first of each pair is checked. A fresh table has two mode slots and one subject slot.
		if (GameConfig.star == null){
			GameConfig.star		= new int[2][1][];
			GameConfig.bestMove	= new int[2][1][];
		}
		if (GameConfig.savegame == null){
			GameConfig.savegame	= new int[2][1][][];
			GameConfig.maxMove	= new int[2][1][];
		}
		
		// Each of the two mode slots gets NUMBER_IMAGE entries per table; the saved-game rows stay
		// null until a game stores one.
		for (int i = 0; i < 2; i++){
			if (GameConfig.star[i][SUBJECT_CHOICE] == null){
				GameConfig.star[i][SUBJECT_CHOICE] = new int[GameConfig.NUMBER_IMAGE];
				GameConfig.bestMove[i][SUBJECT_CHOICE] = new int[GameConfig.NUMBER_IMAGE];
			}
			if (GameConfig.savegame[i][SUBJECT_CHOICE] == null){
				GameConfig.savegame[i][SUBJECT_CHOICE] = new int[GameConfig.NUMBER_IMAGE][];
				GameConfig.maxMove[i][SUBJECT_CHOICE] = new int[GameConfig.NUMBER_IMAGE];
			}
		}
	}
}
