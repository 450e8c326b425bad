/*
 * Converts layout measurements into pixel sizes and positions for scene2d actors, and animates
 * label scale. Every scaler reads the live screen size from Gdx.graphics. Most also compare its
 * aspect ratio with the one formed by GameAssets.screenWidth and GameAssets.screenHeight to choose
 * a formula. The fitActor methods look up a size by name in GameAssets.regionDescriptors, pass it
 * through those scalers, then set the actor's size and centre its origin. All state is static, so
 * each result depends on the screen and GameAssets values at the moment of the call.
 */
package com.mw.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zalveren.teenpatti.GameAssets;

/**
 * Holds only static members, so every caller shares the same buffers and reads the same global
 * screen and asset state.
 */
public class LayoutScaler {

    /**
     * Starts as an empty array rather than null, so its length reads 0 until replaced. Being
     * public and static, any code may swap it and every reader sees the change.
     */
    public static int[] intBufferA  =  new int[0];
    public static int[] intBufferB  =  new int[0];

    /**
     * Animates the label's parent, not the label, so every sibling in that parent scales with it;
     * the parent must be non-null.
     */
    public static void pulseLabel(Label lbl, float targetScale, float fromScale, float duration)
    {
        // The sequence first scales to fromScale over duration, then to targetScale over duration,
        // so the whole pulse takes twice duration.
        lbl.getParent().addAction(new SequenceAction(Actions.scaleTo(fromScale, fromScale, duration), Actions.scaleTo(targetScale, targetScale, duration)));
    }

    /**
     * Scales by the ratio of screen width to 800. For example, a 1600-pixel-wide screen and value
     * 100 give 1600*100/800 = 200. The cast truncates toward zero, and any result below 1 (zero,
     * negative or tiny input) is raised to 1.
     */
    public static int scaleWidthBy800(float value)//returns int
    {
        int returnValue = (int)(Gdx.graphics.getWidth() * value / 800f) ;

        return returnValue >=1?returnValue:1;
    }

    /**
     * Same as scaleWidthBy800 with a divisor of 480: a 720-wide screen and value 240 give 360, and
     * results are clamped to at least 1.
     */
    public static int scaleWidthBy480(float value)//returns int
    {
        int returnValue =  (int)(Gdx.graphics.getWidth() * value / 480f ) ;


        return returnValue >=1?returnValue:1;
    }

    /**
     * Height counterpart of scaleWidthBy800: screen height * value / 800, truncated and clamped to
     * at least 1.
     */
    public static int scaleHeightBy800(float value)//returns int
    {
        int returnValue = (int)(Gdx.graphics.getHeight() * value / 800f );


        return returnValue >=1?returnValue:1;
    }

    /**
     * Height counterpart of scaleWidthBy480: a 600-high screen and value 100 give 125, clamped to
     * at least 1.
     */
    public static int scaleHeightBy480(float value)//returns int
    {
        int returnValue = (int)(Gdx.graphics.getHeight() * value / 480f );


        return returnValue >=1?returnValue:1;
    }

    /**
     * Finds the first descriptor whose name matches, scales its width with scaleToDesignWidth and
     * stops searching. A null or unknown name returns 0, and no 1-pixel clamp is applied.
     */
    public static int getAssetWidth(String assetName )//returns int
    {
        int returnValue = 0;

        for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
        {
            if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
            {
                // Only "cardback" is shrunk to 90% before scaling; every other name uses the full
                // descriptor width.
                if("cardback".equals(assetName))
                {
                    returnValue = (scaleToDesignWidth(GameAssets.regionDescriptors.get(i).width * 0.9f));
                }
                else
                {
                    returnValue = (scaleToDesignWidth(GameAssets.regionDescriptors.get(i).width));
                }
                break;
            }

        }

        return returnValue ;
    }

    /**
     * Unlike getAssetWidth, this applies the 0.9 factor to every matching asset's height, not only
     * "cardback". It returns 0 when nothing matches.
     */
    public static int getAssetHeight(String assetName)//returns int
    {
        int returnValue = 0;

        for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
        {
            if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
            {
                returnValue = (scaleToDesignHeight(GameAssets.regionDescriptors.get(i).height * 0.9f));
                break;
            }

        }

        return returnValue ;
    }

    // scales by screen width when the screen is wider than the design, else by screen height
    private static float scaleToScreen(float value)
    {

        // Stays a float, but both branches assign a truncated int clamped to at least 1, so the
        // result is always a whole number of at least 1.
        float returnValue = 1;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float actualAspectRatio = (float)screenWidth / (float)screenHeight;

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;


        // Example: a 1920x1080 screen (ratio about 1.78) against a 1.6 design ratio takes this
        // branch. Value 100 then gives 1920*100/800 = 240.
        if(actualAspectRatio > designAspectRatio) // wider than design
        {
            int intReturnValue =  (int)(screenWidth * value / 800f );

            returnValue =  intReturnValue >=1?intReturnValue:1;
        }

        else // narrower than or equal to design
        {
            int intReturnValue =  (int)(screenHeight * value / 480f );

            returnValue = intReturnValue >=1?intReturnValue:1;
        }




        return returnValue ;
    }


    /**
     * Maps a width to pixels from GameAssets.screenWidth, not from the live width. The live aspect
     * ratio only picks the formula.
     */
    public static int scaleToDesignWidth(float value)//returns int
    {

        // The else-if chain has no final else. If either ratio is NaN, for example when both live
        // dimensions are 0, every comparison is false and the truncated input is returned
        // unchanged.
        int returnValue = (int) value;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        // The comparison is exact on floats. A 1600x960 screen against an 800x480 design yields
        // the same float, but any rounding difference sends the call to one of the other branches.
        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            // The 996 factors cancel, so this is GameAssets.screenWidth * value / 800. With a
            // width of 1000 and value 100 it gives 125.
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 996f/800f );

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 996f/800f );
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            // With a width of 1000 and value 100 this gives 100.40 * 560/480 = 117.13, truncated
            // to 117, against 125 in the other two branches.
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 560f/480f );
        }

        // Unlike the scaleWidthBy methods there is no lower clamp, so a small or negative value
        // can return 0 or a negative number.
        return returnValue;
    }

    /**
     * Width-based like scaleToDesignWidth. The same-aspect and narrower branches reduce to
     * GameAssets.screenWidth * value / 480.
     */
    public static int scaleByCardWidth(float value)//returns int
    {
        int returnValue = (int) value;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            returnValue = (int)((GameAssets.screenWidth * value / 566f)* 566f/480f );

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            returnValue = (int)((GameAssets.screenWidth * value / 566f)* 566f/480f );
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            // With a width of 1000 and value 100 this gives 176.68 * 997/800 = 220.18, truncated
            // to 220, against 208 from the other branches.
            returnValue = (int)((GameAssets.screenWidth * value / 566f)* 997f/800f );

        }

        return returnValue ;
    }

    /**
     * Uses GameAssets.screenHeight. The same-aspect and wider branches reduce to height * value /
     * 800; only a narrower screen takes a different formula.
     */
    public static int scaleByTableHeight(float value)//returns int
    {
        int returnValue = (int) value;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            returnValue = (int)((GameAssets.screenHeight * value / 997f)* 997f/800f );

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            // With a height of 600 and value 100 this gives 60.18 * 566/480 = 70.96, truncated to
            // 70, against 75 in the other branches.
            returnValue = (int)((GameAssets.screenHeight * value / 997f)* 566f/480f );
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            returnValue = (int)((GameAssets.screenHeight * value / 997f)* 997f/800f );

        }

        return returnValue ;
    }



    /**
     * Height-based. The same-aspect and wider branches reduce to GameAssets.screenHeight * value /
     * 480, so a height of 600 and value 100 give 125.
     */
    public static int scaleToDesignHeight(float value)//returns int
    {
        int returnValue = (int) value;


        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            returnValue = (int)((GameAssets.screenHeight * value / 560f)* 560f/480f );

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            // Only a narrower screen lands here. A height of 600 and value 100 give 107.14 *
            // 994/800 = 133.13, truncated to 133.
            returnValue = (int)((GameAssets.screenHeight * value / 560f)* 994f/800f );
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            returnValue = (int)((GameAssets.screenHeight * value / 560f)* 560f/480f );
        }




        return returnValue ;
    }

    /**
     * Applies the scaleToDesignWidth formulas, then adds a negative offset proportional to
     * GameAssets.screenWidth before truncating, so results can go below zero.
     */
    public static int scaleWithOffsetTop(float value)//returns int
    {
        int returnValue = (int) value;


        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            // With a width of 1000 and value 400 this gives 500 - 122.5 = 377.5, truncated to 377.
            // Negative sums truncate toward zero, so -10.7 becomes -10.
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 996f/800f + ( (-GameAssets.screenWidth*0.245f ) / 2));

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 996f/800f +( (-GameAssets.screenWidth*0.245f ) / 2));
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            // On a wider screen both the scale factor and the offset change. A width of 1000 and
            // value 400 give 468.67 - 83.33 = 385.33, truncated to 385.
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 560f/480f + ( (-GameAssets.screenWidth*0.16666663f ) / 2));
        }




        return returnValue ;
    }

    /**
     * Pairs the scaleByCardWidth divisors with its own offsets, but its wider branch divides by
     * 996 where scaleByCardWidth divides by 566.
     */
    public static int scaleWithOffsetBottom(float value)//returns int
    {
        int returnValue = (int) value;


        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            // With a width of 1000 and value 100 this gives 208.33 - 89.58 = 118.75, truncated to
            // 118.
            returnValue = (int)((GameAssets.screenWidth * value / 566f)* 566f/480f + ( (-GameAssets.screenWidth*0.17916667f ) / 2));

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            returnValue = (int)((GameAssets.screenWidth * value / 566f)* 566f/480f + ( (-GameAssets.screenWidth*0.17916667f ) / 2));
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            // A width of 1000 and value 100 give 125.13 - 123.13 = 2.0, truncated to 2, so small
            // values can fall to 0 or below.
            returnValue = (int)((GameAssets.screenWidth * value / 996f)* 997f/800f + ( (-GameAssets.screenWidth*0.24625003f ) / 2));

        }




        return returnValue ;
    }

    /**
     * Measures from the opposite edge: the scaled, offset value is truncated first and then
     * subtracted from GameAssets.screenHeight, so larger inputs give smaller results.
     */
    public static int mirrorYFromTop(float value)
    {
        int returnValue = (int) value;


        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();



        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            // With a height of 600 and value 100 the inner part is 125 - 50.0 = 75.0, truncated to
            // 75, so the result is 600 - 75 = 525.
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 560f)* 560f/480f + ( (-GameAssets.screenHeight*0.16666663f ) / 2));

        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            // The narrower case changes both factor and offset. A height of 600 and value 100 give
            // 133.13 - 72.75 = 60.38, so the result is 600 - 60 = 540.
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 560f)* 994f/800f + ( (-GameAssets.screenHeight*(0.24249995f) ) / 2));
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 560f)* 560f/480f + ( (-GameAssets.screenHeight*0.16666663f ) / 2));

        }




        return returnValue ;

    }

    /**
     * Mirror counterpart built on the scaleByTableHeight formulas, each with a negative offset,
     * subtracted from GameAssets.screenHeight.
     */
    public static int mirrorYFromBottom(float value)
    {
        int returnValue = (int) value;


        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();



        float designAspectRatio = (float)GameAssets.screenWidth / (float) GameAssets.screenHeight;
        float actualAspectRatio = (float)screenWidth / (float)screenHeight;



        if(designAspectRatio == actualAspectRatio) // same aspect
        {
            // The same-aspect and wider branches are identical. A height of 600 and value 100 give
            // 75 - 73.88 = 1.13, truncated to 1, so the result is 599.
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 997f) * 997f/800f + ( (-GameAssets.screenHeight*(0.24625003f) ) / 2));


        }

        else if(designAspectRatio > actualAspectRatio) // actual screen is narrower than the design screen
        {
            // A height of 600 and value 100 give 70.96 - 53.75 = 17.21, truncated to 17, so the
            // result is 600 - 17 = 583.
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 997f)* 566f/480f + ( (-GameAssets.screenHeight*0.17916667f ) / 2));
        }
        else if(designAspectRatio < actualAspectRatio) // actual screen is wider than the design screen
        {
            returnValue = GameAssets.screenHeight - (int)((GameAssets.screenHeight * value / 997f)* 997f/800f + ( (-GameAssets.screenHeight*0.24625003f ) / 2));

        }




        return returnValue ;

    }

    /**
     * Every path, whether the name is null, "_keep", found or unknown, sets the actor to the full
     * live screen size. The name only decides which return runs.
     */
    public static void fitActorToScreen(Actor actor, String assetName)
    {
        if(assetName == null || assetName == "_keep")
        {
            actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            // A centred origin makes later scale and rotation actions pivot around the actor's
            // middle.
            actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            return;
        }
        else
        {
            for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
            {
                if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                {
                    actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
                    actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

                    return;
                }

            }
        }
        actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

    }


    /**
     * Sizes the actor from its descriptor through scaleToDesignWidth and scaleToDesignHeight.
     * Those have no lower clamp, so very small sizes can become 0.
     */
    public static void fitActorToAsset(Actor actor, String assetName)
    {
        if(assetName == null || assetName == "_keep")
        {
            // This rescales the actor's current size, so calling again on the same actor compounds
            // the scaling.
            actor.setSize(scaleToDesignWidth(actor.getWidth()),scaleToDesignHeight(actor.getHeight()));
            actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            return;
        }
        else
        {
            for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
            {
                if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                {
                    // "cardback" and "card" are scaled by GameAssets.cardBackScale or
                    // GameAssets.cardScale after the integer scaling, so their sizes may be
                    // fractional. This differs from getAssetWidth's fixed 0.9 factor for
                    // "cardback".
                    if(assetName.equals( "cardback"))
                    {

                        float newWidth = scaleToDesignWidth(GameAssets.regionDescriptors.get(i).width);
                        float newHeight = scaleToDesignHeight(GameAssets.regionDescriptors.get(i).height);
                        actor.setSize(newWidth * GameAssets.cardBackScale,newHeight * GameAssets.cardBackScale);
                        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                        return;
                    }
                    else if(assetName.equals( "card"))
                    {
                        float newWidth = scaleToDesignWidth(GameAssets.regionDescriptors.get(i).width);
                        float newHeight = scaleToDesignHeight(GameAssets.regionDescriptors.get(i).height);
                        actor.setSize(newWidth * GameAssets.cardScale,newHeight * GameAssets.cardScale);
                        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                        return;
                    }
                    else
                    {
                        // Any other matched name takes the descriptor size through the two design
                        // scalers with no extra factor.
                        actor.setSize(scaleToDesignWidth(GameAssets.regionDescriptors.get(i).width),scaleToDesignHeight(GameAssets.regionDescriptors.get(i).height));
                        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                        return;
                    }
                }

            }
        }
        // Reached only when no descriptor matches. Like the null branch, it compounds on repeated
        // calls.
        actor.setSize(scaleToDesignWidth(actor.getWidth()),scaleToDesignHeight(actor.getHeight()));
        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

    }

    /**
     * With true, both axes use scaleToScreen, which measures against a single screen axis.
     * With false, width scales by screen width / 800 and height by screen height / 480
     * independently. The fallback for null, "_keep" or an unknown name rescales the current size
     * in both modes and compounds on repeat calls.
     */
    public static void fitActorToAssetScaled(Actor actor, String assetName, boolean keepAspectRatio)
    {

        if(keepAspectRatio)
        {
            if(assetName == null || assetName == "_keep")
            {
                // Even with keepAspectRatio true, this path uses the separate 800 and 480
                // divisors, so width and height can change by different factors.
                actor.setSize(scaleWidthBy800(actor.getWidth()),scaleHeightBy480(actor.getHeight()));
                actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                return;
            }
            else
            {
                for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
                {
                    if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                    {
                        // Both dimensions go through the same single-axis factor. On a 1920x1080
                        // screen wider than the design, a 200x100 region becomes 480x240, keeping
                        // its 2:1 shape apart from truncation.
                        actor.setSize(scaleToScreen(GameAssets.regionDescriptors.get(i).width),scaleToScreen(GameAssets.regionDescriptors.get(i).height));
                        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                        return;
                    }

                }

                actor.setSize(scaleWidthBy800(actor.getWidth()),scaleHeightBy480(actor.getHeight()));
                actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            }
        }
        else
        {
            if(assetName == null || assetName == "_keep")
            {

                actor.setSize(scaleWidthBy800(actor.getWidth()),scaleHeightBy480(actor.getHeight()));
                actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                return;


            }
            else
            {
                for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
                {
                    if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                    {

                        // On a 1600x960 screen a 200x100 region becomes 400x200. The two axes are
                        // scaled separately, so on other screen shapes the proportions stretch.
                        actor.setSize(scaleWidthBy800(GameAssets.regionDescriptors.get(i).width),scaleHeightBy480(GameAssets.regionDescriptors.get(i).height));
                        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
                        return;


                    }

                }

                actor.setSize(scaleWidthBy800(actor.getWidth()),scaleHeightBy480(actor.getHeight()));
                actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            }
        }

    }
    /**
     * Only a name found in GameAssets.regionDescriptors gets the scaleToScreen sizing. A null,
     * "_keep" or unknown name falls back to the per-axis rescale of the current size.
     */
    public static void fitActorKeepAspect(Actor actor, String assetName)
    {

        // Passes true, so width and height scale by the same factor.
        fitActorToAssetScaled(actor, assetName,true);
    }

    /**
     * Every path stretches width to the live screen width and keeps the current height truncated
     * to a whole number. The asset lookup never changes the outcome.
     */
    public static void fitActorWidthToScreen(Actor actor, String assetName)
    {
        if(assetName == null || assetName == "_keep")
        {
            actor.setSize(Gdx.graphics.getWidth(),(int)actor.getHeight());
            actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            return;
        }
        else
        {
            for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
            {
                if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                {


                    actor.setSize(Gdx.graphics.getWidth(),(int)actor.getHeight());
                    actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

                    return;

                }

            }
        }
        actor.setSize(Gdx.graphics.getWidth(),(int)actor.getHeight());
        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

    }

    // sizes the actor against a 480x800 portrait layout
    public static void fitActorToAssetPortrait(Actor actor, String assetName)
    {
        if(assetName == null || assetName == "_keep")
        {
            actor.setSize(scaleWidthBy480(actor.getWidth()),scaleHeightBy800(actor.getHeight()));
            actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            return;
        }
        else
        {
            for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
            {
                if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                {
                    // Writes a line to standard output each time a name matches, before the actor
                    // is sized.
                    System.out.println("Debug: Assets.standardSizes.get(i).name : " + GameAssets.regionDescriptors.get(i).name
                            + " width: " + GameAssets.regionDescriptors.get(i).width + " height : " + GameAssets.regionDescriptors.get(i).height);

                    // On a 720x1280 screen a 240x400 region becomes 720*240/480 = 360 by
                    // 1280*400/800 = 640. Both are clamped to at least 1.
                    actor.setSize(scaleWidthBy480(GameAssets.regionDescriptors.get(i).width),scaleHeightBy800(GameAssets.regionDescriptors.get(i).height));
                    actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

                    return;

                }

            }
        }
        actor.setSize(scaleWidthBy480(actor.getWidth()),scaleHeightBy800(actor.getHeight()));
        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

    }

    /**
     * Behaves like fitActorToScreen: each path ends with the actor at full live screen size and a
     * centred origin, whatever name is passed.
     */
    public static void fitActorSizeToScreen(Actor actor, String assetName)
    {
        if(assetName == null || assetName == "_keep")
        {
            actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);
            return;
        }
        else
        {
            for(int i = 0; i<= GameAssets.regionDescriptors.size()-1;i++)
            {
                if(GameAssets.regionDescriptors.get(i).name.equals(assetName))
                {

                    actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
                    actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

                    return;

                }

            }
        }
        actor.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        actor.setOrigin(actor.getWidth()/2f,actor.getHeight()/2f);

    }
}
