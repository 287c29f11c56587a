package models;

import textures.ModelTexture;

/**
 *	Class TexturedModel is an extension and subclass of RawModel, which is used to store global data
 *	about a texture file, as well as a vaoID and vertex count for the mesh that will be rendered using the model.
 **/

public class TexturedModel extends RawModel
{
	
	public TexturedModel(int vaoID, int vertexCount, ModelTexture texture) 
	{
		super(vaoID, vertexCount);
		super.texture = texture;
	}
	
}
