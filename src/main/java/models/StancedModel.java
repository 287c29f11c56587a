/*
 * Gives a shared mesh one texture per pose, where the stance index picks which texture array entry
 * getTexture returns. The stance is set by a wrapped raw index or by enum ordinal.
 */
package models;

import textures.ModelTexture;

public class StancedModel extends RawModel {
	
	public static enum STANCE
	{
		REST,
		JUMP,
		DEATH,
		MOVE_LEFT,
		MOVE_RIGHT,
		MOVE_UP,
		MOVE_DOWN,
		STICK_LEFT,
		STICK_RIGHT,
		STICK_UP,
		STICK_LEFT_MOVE_1,
		STICK_LEFT_MOVE_2,
		STICK_RIGHT_MOVE_1,
		STICK_RIGHT_MOVE_2,
		STICK_UP_MOVE_1,
		STICK_UP_MOVE_2
	}
	
	private ModelTexture textures[];
	private int stance;
	
	public StancedModel(int vaoID, int vertexCount, ModelTexture[] textures, int stance) 
	{
		super(vaoID, vertexCount);
		this.textures = textures;
		this.stance = stance;
	}
	
	@Override
	public ModelTexture getTexture()
	{
		return textures[stance];
	}
	
	public void set_stance(int stance)
	{
		// The remainder keeps the index within the array, e.g. 5 with three textures gives 2.
		this.stance = stance % textures.length;
	}
	
	public void set_stance(STANCE stance)
	{
		this.stance = stance.ordinal();
	}
	
	public int get_stance()
	{
		return stance;
	}
}
