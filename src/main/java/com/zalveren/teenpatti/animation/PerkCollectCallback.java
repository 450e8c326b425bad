/*
 * Runs when a perk's collect sequence completes. It marks the perk collected, adds one to the
 * stored perk count and 10 to the score, and keeps the best score and banner in step the same way
 * fire scoring does. It then shows the perk's first frame on the character icon and grows the icon
 * back, chaining PerkRemoveCallback.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class PerkCollectCallback implements TweenCallback {
    final PerkActor perk;

    PerkCollectCallback(PerkActor perk){
        this.perk=perk;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        perk.collected = true;
        GameScreen.gameData.addPerkCount(1.0);
        // The count is stored as a double, so the text before the dot is shown; 7.0 becomes "7".
        perk.table.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
        // A fixed 10 points per perk, not scoreStep.
        GameConfig.score += 10;
        perk.table.scoreLabel.setText(GameConfig.score+"");
        LayoutScaler.pulseLabel(perk.table.scoreLabel, 1f, 2f, .2f);
        if(GameScreen.gameData.getFireScore() < GameConfig.score){
            GameScreen.gameData.setFireScore(GameConfig.score);
            if(!GameConfig.newBestReached){
                GameConfig.newBestReached = true;
                if(GameScreen.gameData.getFireScore() > 10d)
                    perk.table.showNewHighScore();
            }
            perk.table.bestLabel.setText(GameConfig.score+"");
            if(!GameConfig.bestLabelPulsed){
                GameConfig.bestLabelPulsed = true;
                LayoutScaler.pulseLabel(perk.table.bestLabel, 1f, 2f, .2f);
            }
        }
        // iconPerkIndex takes the perk index, and the icon shows that perk's first frame.
        GameConfig.iconPerkIndex = perk.perkIndex;
        perk.table.characterIcon.setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameConfig.iconPerkIndex][0]));
        // The collect sequence shrank the icon, and this 0.3 s tween brings it back before the
        // perk is removed.
        Tween.to(perk.table.characterIcon, 3, .3f).target(.6f, .6f).ease(Linear.INOUT).setCallback(new PerkRemoveCallback(this)).start(perk.table.tweens);
    }
}
