/*
 * Holds one survey answer's name, vote count and total participants, and derives its share as a
 * percentage and as an angle out of 360 degrees; the colour stays 0 until setColor is called.
 */
package com.zalmetix.decatur.object;

public class SurveyResult
{
    private String  mResultString ;
    private int     mCount ;
    private int     mTotalParticipants ;
    private int     mColor ;

    public SurveyResult(String resultString, int count, int total)
    {
        mResultString = resultString ;
        mCount = count ;
        mTotalParticipants = total ;
    }

    public int getColor()
    {
        return mColor ;
    }

    public int getCount()
    {
        return mCount ;
    }

    public String getName()
    {
        return mResultString ;
    }

    /**
     * Returns 0 when either value is 0, which avoids dividing by zero; for example 3 of 12 gives
     * 25.0.
     */
    public float getPercentage()
    {
        if (mTotalParticipants == 0 || mCount == 0)
            return 0 ;

        return (float)mCount / (float)mTotalParticipants * 100 ;
    }

    /**
     * Returns degrees: percentage × 3.6. For example, 25% gives 90.
     */
    public float getDegrees()
    {
        if (getPercentage() == 0)
            return 0 ;

        return getPercentage() * 3.6F ;
    }

    public void setColor(int color)
    {
        mColor = color ;
    }

    public void setCount(int count)
    {
        mCount = count ;
    }

    public void setTotalParticipants(int totalParticipants)
    {
        mTotalParticipants = totalParticipants ;
    }
}
