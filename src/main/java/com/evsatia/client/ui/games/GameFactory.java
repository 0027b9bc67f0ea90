/*
 * Turns a Game into a GameScreenPager whose page indices map to instruction, filler, result and
 * play fragments for that game. createGame resolves the game's display name from its slug and
 * switches on it. Most games get a four-page SingleFragmentGame built from one InstructionConfig
 * and one play fragment, while Magnitudes, Shapes and Keypresses get anonymous pagers with their
 * own page maps. Every instruction config takes its displayed number from getGameNumber, which
 * resolves the slug again and formats a fixed per-game value in the default locale. Each pager's
 * isGameScreen override reports whether the inherited position field sits on the page index its
 * createFragment maps to the play page.
 */
package com.evsatia.client.ui.games;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.games.arrows.ArrowsFragment;
import com.evsatia.client.ui.games.balloons.BalloonsFragment;
import com.evsatia.client.ui.games.cards.CardsFragment;
import com.evsatia.client.ui.games.digits.DigitsFragment;
import com.evsatia.client.ui.games.eoh.EohFragment;
import com.evsatia.client.ui.games.faces.FacesFragment;
import com.evsatia.client.ui.games.hiddenFigures.HiddenFiguresFragment;
import com.evsatia.client.ui.games.keypresses.KeypressesFragment;
import com.evsatia.client.ui.games.keypresses.KeypressesHandednessFragment;
import com.evsatia.client.ui.games.lengths.LengthsFragment;
import com.evsatia.client.ui.games.letters.LettersFragment;
import com.evsatia.client.ui.games.magnitude.MagnitudeFragment;
import com.evsatia.client.ui.games.magnitude.MagnitudeInstructionsFragment;
import com.evsatia.client.ui.games.me.MoneyExchangeOneFragment;
import com.evsatia.client.ui.games.me.MoneyExchangeTwoFragment;
import com.evsatia.client.ui.games.patterns.PatternsFragment;
import com.evsatia.client.ui.games.sequences.SequencesFragment;
import com.evsatia.client.ui.games.stop1.StopOneFragment;
import com.evsatia.client.ui.games.towers.TowersFragment;
import com.evsatia.client.util.KeyValueStore;

import java.text.NumberFormat;
import java.util.Map;

/**
 * Holds only static members, so callers use createGame, getGameNumber and the nested
 * SingleFragmentGame without creating an instance.
 */
public class GameFactory {
    /**
     * Expects a non-null game, because game.slug is read at once, and the anonymous pagers below
     * capture game so they can rebuild instruction pages later. A slug that GameManager cannot
     * resolve gives null, while a resolved name that no case matches throws, so callers must
     * handle both outcomes.
     */
    public static GameScreenPager createGame(Game game) {
        String slugName = GameManager.getNameFromSlug(game.slug);
        if (slugName == null) return null;
        switch (slugName) {
            case "Cards":
                // Each SingleFragmentGame case passes the localized title, one instruction string
                // resource, the formatted game number, an integer, an optional hero drawable, two
                // flags and a fresh play fragment. The integer and the flags are handed to
                // InstructionConfig unchanged.
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_cards, getGameNumber(game.slug),
                        80, R.drawable.img_hero_cards, false, false), new CardsFragment());
            case "Balloons":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_balloons, getGameNumber(game.slug),
                        39, R.drawable.img_hero_balloons, false, false), new BalloonsFragment());
            case "Arrows":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_arrows, getGameNumber(game.slug),
                        135, R.drawable.img_hero_arrows, false, false), new ArrowsFragment());
            case "Stop 1":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_stop_one, getGameNumber(game.slug),
                        80, R.drawable.img_hero_stop, false, false), new StopOneFragment());
            case "Lengths":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_lengths, getGameNumber(game.slug),
                        90, R.drawable.img_hero_lengths, false, false), new LengthsFragment());
            // Uses the InstructionConfig overload with no drawable argument, as Letters, Decode
            // and Patterns also do.
            case "Digits":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_digits, getGameNumber(game.slug),
                        1, false, false), new DigitsFragment());
            case "Towers":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_towers, getGameNumber(game.slug),
                        1, R.drawable.img_hero_towers, false, false), new TowersFragment());
            case "Faces":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_faces, getGameNumber(game.slug),
                        14, R.drawable.img_hero_faces, false, false), new FacesFragment());
            // Passes an int array so that both instruction strings, in this order, reach the one
            // instruction page.
            case "Easy or Hard":
                return new SingleFragmentGame(
                        new GameInstructionFragment.InstructionConfig(
                                game.localizedName,
                                new int[] { R.string.instructions_eoh_one, R.string.instructions_eoh_two },
                                getGameNumber(game.slug),
                                1, false, false
                        ),
                        new EohFragment()
                );
            case "Letters":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_letters, getGameNumber(game.slug),
                        41, false, false), new LettersFragment());

            // Both Money Exchange variants share the same instruction text and the icon from
            // Money.getLargeIconRes(). Only the play fragment differs between them.
            case "Money Exchange 1":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_money_exchange, getGameNumber(game.slug),
                        1, Money.getLargeIconRes(), false, false), new MoneyExchangeOneFragment());
            case "Money Exchange 2":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_money_exchange, getGameNumber(game.slug),
                        1, Money.getLargeIconRes(), false, false), new MoneyExchangeTwoFragment()
                );

            case "Decode":
                return new SingleFragmentGame(new GameInstructionFragment.InstructionConfig(
                        game.localizedName, R.string.instructions_decode, getGameNumber(game.slug),
                        1, false, false), new SequencesFragment());

            case "Magnitudes":
                // Has 8 + 7 = 15 pages. The page map below runs instructions 1 to 5 at 0–4, play
                // in start mode 0 at 5, an instructions fragment at 6, filler at 7, result at 8,
                // play in mode 1 at 9, instructions 6 and 7 at 10–11, filler at 12, result at 13
                // and play in mode 2 at 14.
                return new GameScreenPager(8 + 7) {

                    @Override
                    public Fragment createFragment(int pos, Map<String, Object> fragmentData) {
                        // Builds a new fragment on every call, so no page instance is reused.
                        // Cases are listed out of index order, but each index from 0 to 14 appears
                        // exactly once.
                        switch (pos) {
                            case 0: {
                                // Page 0 is the only Magnitudes instruction page before play that
                                // passes false for both trailing flags. Pages 1 to 4 pass true,
                                // true.
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_1,
                                                getGameNumber(game.slug),
                                                1, false,
                                                false)));
                                return fragment;
                            }
                            // Page 10 starts the block after the second play round and goes back
                            // to false, false, while page 11 uses true, true like pages 1 to 4.
                            case 10: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_6,
                                                getGameNumber(game.slug),
                                                1, false,
                                                false)));
                                return fragment;
                            }
                            case 11: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_7,
                                                getGameNumber(game.slug),
                                                1, true,
                                                true)));
                                return fragment;
                            }
                            case 1: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_2,
                                                getGameNumber(game.slug),
                                                1, true,
                                                true)));
                                return fragment;
                            }
                            case 2: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_3,
                                                getGameNumber(game.slug),
                                                1, true,
                                                true)));
                                return fragment;
                            }
                            case 3: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_4,
                                                getGameNumber(game.slug),
                                                1, true,
                                                true)));
                                return fragment;
                            }
                            case 4: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_magnitude_5,
                                                getGameNumber(game.slug),
                                                1, true,
                                                true)));
                                return fragment;
                            }
                            // Sets the start mode on the new fragment before returning it, so the
                            // pager receives an already configured instance. Modes 0, 1 and 2 go
                            // to pages 5, 9 and 14.
                            case 5: {
                                MagnitudeFragment magnitudeFragment = new MagnitudeFragment();
                                magnitudeFragment.setStartMode(0);
                                return magnitudeFragment;
                            }
                            case 9: {
                                MagnitudeFragment magnitudeFragment = new MagnitudeFragment();
                                magnitudeFragment.setStartMode(1);
                                return magnitudeFragment;
                            }
                            case 14: {
                                MagnitudeFragment magnitudeFragment = new MagnitudeFragment();
                                magnitudeFragment.setStartMode(2);
                                return magnitudeFragment;
                            }
                            // A dedicated instructions fragment, not a GameInstructionFragment,
                            // placed between the first play round and the first filler/result
                            // pair.
                            case 6:
                                return new MagnitudeInstructionsFragment();
                            // Filler at 7 and 12 and result at 8 and 13 follow the first two play
                            // rounds. The final play page, 14, has neither after it.
                            case 7:
                            case 12:
                                return FillerFragment.newInstance(R.layout.game_filler);
                            case 8:
                            case 13:
                                return new ResultFragment();
                        }
                        // Reached only for indices outside 0–14, and null goes back to the pager.
                        return null;
                    }

                    @Override
                    public boolean isGameScreen() {
                        return position == 15;
                    }
                };

            case "Shapes":
                // Has 2 + 4 = 6 pages: three instruction pages at 0–2, filler at 3, result at 4
                // and HiddenFiguresFragment at 5.
                return new GameScreenPager(2 + 4) {

                    @Override
                    public Fragment createFragment(int pos, Map<String, Object> fragmentData) {
                        switch (pos) {
                            case 1: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_hidden_figures_2,
                                                getGameNumber(game.slug),
                                                1, true, true)));
                                return fragment;
                            }
                            case 2: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_hidden_figures_3,
                                                getGameNumber(game.slug),
                                                1, true, true)));
                                return fragment;
                            }
                            // The first instruction page passes false, true, unlike pages 1 and 2,
                            // which pass true, true.
                            case 0: {
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_hidden_figures_1,
                                                getGameNumber(game.slug),
                                                1, false, true)));
                                return fragment;
                            }
                            // Filler and result come before the play page in index order, the same
                            // layout SingleFragmentGame uses.
                            case 3:
                                return FillerFragment.newInstance(R.layout.game_filler);
                            case 4:
                                return new ResultFragment();
                            case 5:
                                return new HiddenFiguresFragment();
                        }
                        return null;
                    }

                    // Page 5 is the index that returns HiddenFiguresFragment, so the game screen
                    // is detected there.
                    @Override
                    public boolean isGameScreen() {
                        return position == 5;
                    }
                };

            case "Keypresses":
                // Has 3 + 2 = 5 pages: instructions at 0, the handedness fragment at 1, filler at
                // 2, result at 3 and KeypressesFragment at 4.
                return new GameScreenPager(3 + 2) {

                    @Override
                    public Fragment createFragment(int pos, Map<String, Object> fragmentData) {
                        switch (pos) {
                            case 0: {
                                // Passes false for both trailing flags, matching the
                                // single-fragment games.
                                Fragment fragment = new GameInstructionFragment();
                                fragment.setArguments(GameInstructionFragment.newInstance(
                                        new GameInstructionFragment.InstructionConfig(
                                                game.localizedName, R.string.instructions_keypresses_2,
                                                getGameNumber(game.slug),
                                                1, false, false)));
                                return fragment;
                            }
                            case 2:
                                return FillerFragment.newInstance(R.layout.game_filler);
                            // The handedness page sits between the instruction page and the
                            // filler, so it is the only extra page compared with
                            // SingleFragmentGame.
                            case 1:
                                return new KeypressesHandednessFragment();
                            case 3:
                                return new ResultFragment();
                            case 4:
                                return new KeypressesFragment();
                        }
                        return null;
                    }

                    // True only on page 4, the index that returns KeypressesFragment.
                    @Override
                    public boolean isGameScreen() {
                        return position == 4;
                    }
                };

            // Uses the no-drawable overload with integer 15. It is otherwise the same as the other
            // single-fragment cases.
            case "Patterns": {
                return new SingleFragmentGame(
                        new GameInstructionFragment.InstructionConfig(
                                game.localizedName,
                                R.string.instructions_patterns,
                                getGameNumber(game.slug),
                                15,
                                false,
                                false
                        ),
                        new PatternsFragment());
            }
            // Reached when the slug resolves to a name with no case above. Adding a game needs a
            // case here and usually one in getGameNumber, which otherwise returns null for it.
            default:
                throw new RuntimeException("Unsupported Game");
        }
    }


    /**
     * A four-page pager for games with one instruction page and one play fragment. The pages are
     * instructions at 0, filler at 1, result at 2 and the play fragment at 3.
     */
    public static class SingleFragmentGame extends GameScreenPager {

        /**
         * Built once in the constructor and set on every instruction fragment that createFragment
         * creates for page 0.
         */
        private Bundle instructionArgs;
        /**
         * Supplied by the caller and kept for the pager's lifetime, so page 3 returns this same
         * instance on every call instead of a new one.
         */
        private Fragment gameFragment;

        public SingleFragmentGame(GameInstructionFragment.InstructionConfig instructionConfig, Fragment gameFragment) {
            // 1 + 3 gives four pages, matching cases 0 to 3 in createFragment. Any other index
            // throws.
            super(1 + 3);
            Bundle instructionArgs = GameInstructionFragment.newInstance(instructionConfig);
            this.instructionArgs = instructionArgs;

            this.gameFragment = gameFragment;

            // Reads accessibility settings through the application component at construction time,
            // so a change made after the pager is built does not reach this game fragment.
            KeyValueStore keyValueStore = BaseApplication.component.keyValueStore();

            Bundle gameArgs = new Bundle();
            // Each flag falls back to false when the store has no value under "dyslexia" or
            // "colorBlind". The same keys are used in the play fragment's arguments.
            gameArgs.putBoolean("dyslexia", keyValueStore.getBoolean2("dyslexia", false));
            gameArgs.putBoolean("colorBlind", keyValueStore.getBoolean2("colorBlind", false));

            // Replaces the game fragment's arguments with this bundle, so any arguments set on it
            // before it was passed in are not kept.
            gameFragment.setArguments(gameArgs);
        }

        @Override
        protected Fragment createFragment(int pos, Map<String, Object> fragmentData) {
            // Pages 0 to 2 are created fresh on each call, while page 3 returns the stored
            // gameFragment.
            switch (pos) {
                case 0: {
                    Fragment result = new GameInstructionFragment();
                    result.setArguments(instructionArgs);
                    return result;
                }
                case 1: {
                    return FillerFragment.newInstance(R.layout.game_filler);
                }
                case 2: {
                    return new ResultFragment();
                }
                case 3:
                    return gameFragment;
                // Any index outside 0 to 3 throws with the index in the message, instead of
                // returning null as the anonymous pagers do.
                default:
                    throw new RuntimeException("Unsupported Index: " + pos);
            }
        }

        /**
         * True only on page 3, where createFragment returns the play fragment.
         */
        @Override
        public boolean isGameScreen() {
            return position == 3;
        }
    }

    /**
     * Returns a locale-formatted number for a slug, or null when the slug cannot be resolved or
     * its name has no case here. For example, "Cards" gives 1.7, which formats as "1.7" in an
     * English default locale and "1,7" in a German one.
     */
    public static String getGameNumber(String slug) {
        String gameName = GameManager.getNameFromSlug(slug);
        if (gameName == null) return null;
        // Several names share a value. Keypresses is the only one mapped to 1.
        switch (gameName) {
            case "Keypresses":
                // Creates a new NumberFormat on each call with the default locale. Integer
                // arguments print without a fractional part, so 1 becomes "1".
                return NumberFormat.getNumberInstance().format(1);
            case "Cards":
                return NumberFormat.getNumberInstance().format(1.7);
            case "Balloons":
                return NumberFormat.getNumberInstance().format(3);
            case "Faces":
                return NumberFormat.getNumberInstance().format(4);
            case "Towers":
                return NumberFormat.getNumberInstance().format(2);
            case "Arrows":
                return NumberFormat.getNumberInstance().format(3);
            case "Digits":
                // Fractional values such as 2.5 and 2.6 keep their single digit after the decimal
                // separator because the default number instance allows up to three fraction
                // digits.
                return NumberFormat.getNumberInstance().format(2.5);
            case "Lengths":
                return NumberFormat.getNumberInstance().format(2.6);
            case "Shapes":
                return NumberFormat.getNumberInstance().format(4);
            case "Letters":
                return NumberFormat.getNumberInstance().format(2);
            case "Stop 1":
                return NumberFormat.getNumberInstance().format(2);
            case "Easy or Hard":
                return NumberFormat.getNumberInstance().format(2);
            case "Magnitudes":
                return NumberFormat.getNumberInstance().format(4);
            case "Decode":
                return NumberFormat.getNumberInstance().format(4);
            case "Money Exchange 1":
                return NumberFormat.getNumberInstance().format(2);
            case "Money Exchange 2":
                return NumberFormat.getNumberInstance().format(2);
            case "Patterns":
                return NumberFormat.getNumberInstance().format(5);
        }
        // Names not listed, including any new game added to createGame without a case here, give
        // null. That null is then passed into InstructionConfig as the game number.
        return null;
    }
}
