package models;

import textures.ModelTexture;

public class RawModel 
{
	private int vaoID;
	private int vertexCount;
	ModelTexture texture = new ModelTexture(-1);	// Default texture with id -1 for geometry which does not have a surface texture
		
	public RawModel(int vaoID, int vertexCount) 
	{
		this.vaoID = vaoID;
		this.vertexCount = vertexCount;
	}
	
	public ModelTexture getTexture()
	{
		return texture;
	}

	public int getVaoID() {
		return vaoID;
	}

	public int getVertexCount() {
		return vertexCount;
	}
	
}
