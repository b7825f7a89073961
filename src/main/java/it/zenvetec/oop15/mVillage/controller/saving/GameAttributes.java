package it.zenvetec.oop15.mVillage.controller.saving;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;

/**
 * Class used to save all values of {@link Game}.
 * 
 *
 */
public final class GameAttributes {
    private final String username;
    /**
     * World state read and written by SaveImpl as the first object of a saving.
     */
    private final WorldManagerImpl.Memento memento;
    private final InitialRawMap userMap;
    private final Pair<TaxLevel, SalaryLevel> economy;

    /**
     * Only the Builder creates instances, and build has already rejected any null field.
     */
    private GameAttributes(final Builder builder) {
        this.memento = builder.memento;
        this.username = builder.username;
        this.userMap = builder.chosenMap;
        this.economy = builder.economy;
    }

    /**
     * @return the player name
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * @return the value to save
     */
    public WorldManagerImpl.Memento getMemento() {
        return this.memento;
    }

    /**
     * @return value of initial raws.map
     */
    public InitialRawMap getUserMap() {
        return this.userMap;
    }

    /**
     * @return tax and salary levels of the game
     */
    public Pair<TaxLevel, SalaryLevel> getEconomy() {
        return this.economy;
    }

    /**
     * Builder of {@link GameAttributes}.
     * 
     *
     */
    public static class Builder {
        private WorldManagerImpl.Memento memento;
        private String username;
        private InitialRawMap chosenMap;
        private Pair<TaxLevel, SalaryLevel> economy;

        /**
         * @param mem memento of the world
         * @return this
         */
        public Builder memento(final WorldManagerImpl.Memento mem) {
            this.memento = mem;
            return this;
        }

        /**
         * @param lord player name
         * @return this
         */
        public Builder name(final String lord) {
            this.username = lord;
            return this;
        }

        /**
         * @param map enum value
         * @return this
         */
        public Builder map(final InitialRawMap map) {
            this.chosenMap = map;
            return this;
        }

        /**
         * @param taxSalary of the game
         * @return this
         */
        public Builder economy(final Pair<TaxLevel, SalaryLevel> taxSalary) {
            this.economy = taxSalary;
            return this;
        }

        /**
         * @return {@link GameAttributes}
         */
        public GameAttributes build() {
            // All four values are required. An empty username passes, because only null is
            // rejected. This is what turns a partly failed load in SaveImpl into an
            // IllegalStateException.
            if (this.memento == null || this.username == null || this.chosenMap == null || this.economy == null) {
                throw new IllegalStateException();
            }
            return new GameAttributes(this);
        }
    }
}
