/*
 * Immutable pair of int indices with value equality, so two instances holding the same two numbers
 * compare equal and hash alike.
 */
package app.trimmer;

public final class ImagePositionData
{
    public final int inputPositionInInputList;
    public final int imagePositionInInput;

    public ImagePositionData(int inputPositionInInputList,
                             int imagePositionInInput)
    {
        this.inputPositionInInputList = inputPositionInInputList;
        this.imagePositionInInput = imagePositionInInput;
    }

    @Override
    public final boolean equals(Object object)
    {
        if(this == object) return true;
        else if(!(object instanceof ImagePositionData)) return false;
        ImagePositionData data = (ImagePositionData) object;
        if(this.inputPositionInInputList != data.inputPositionInInputList) return false;
        return this.imagePositionInInput == data.imagePositionInInput;
    }

    /**
     * Combines the fields as the first times 31 plus the second, so (2, 5) hashes to 67. This
     * matches equals, which also compares both fields.
     */
    @Override
    public final int hashCode()
    { return (this.inputPositionInInputList * 31 + this.imagePositionInInput); }

    @Override
    public final String toString()
    {
   		return "ImagePositionData(inputPositionInInputList=" + this.inputPositionInInputList + ", imagePositionInInput=" + this.imagePositionInInput + ")";
    }
}
