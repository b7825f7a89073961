/*
 * Unit tests for the village model: separate tests drive the general container, treasury,
 * population handler, granary, raw warehouse, resource manager, world manager and indicators
 * through their public interfaces and assert the resulting quantities after each step. Most tests
 * build a summary map from produced element to building counts, update it with the two helper
 * methods, and pass it to each component's computation so that buildings can be simulated without
 * a real map. Each test creates its own instances, so tests share no state; within a test,
 * however, every assertion depends on the calls made before it, and moving a step changes the
 * expected numbers below it.
 */
package it.zenvetec.oop15.mVillage.model.test;

import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponentImpl;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManager;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.Field;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.Type;
import it.zenvetec.oop15.mVillage.model.resources.Container;
import it.zenvetec.oop15.mVillage.model.resources.ContainerType;
import it.zenvetec.oop15.mVillage.model.resources.GeneralContainer;
import it.zenvetec.oop15.mVillage.model.resources.Granary;
import it.zenvetec.oop15.mVillage.model.resources.GranaryImpl;
import it.zenvetec.oop15.mVillage.model.resources.PopolationHandler;
import it.zenvetec.oop15.mVillage.model.resources.PopolationHandlerImpl;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouse;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouseImpl;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManager;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManagerImpl;
import it.zenvetec.oop15.mVillage.model.resources.Treasury;
import it.zenvetec.oop15.mVillage.model.resources.TreasuryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestModel {

	/**
	 * Checks that a general warehouse container starts at zero, rejects elements it does not hold,
	 * refuses removals it cannot cover, clamps additions to its capacity and answers availability
	 * queries.
	 */
	@Test
	public void testGeneralContainer() {
		// The container is shared by every assertion below, so each expected value assumes the
		// mutations made earlier in this method.
		Container testContainer = new GeneralContainer(ContainerType.GENERAL_WAREHOUSE);
		// Check if all element are set to 0
		ContainerType.GENERAL_WAREHOUSE.getElementContained().forEach(e-> {
			// The map is read inside the loop, so each element is checked against the container's
			// current contents.
			Map<GameElement,Integer> contained = testContainer.getComputation();
			Assert.assertTrue(contained.containsKey(e));
			Assert.assertTrue(contained.get(e) == 0);
		});
		
		// Try to add an element not contained
		Map<GameElement, Integer> toAdd = new HashMap<>();
		// Unemployed population is not among the warehouse's elements, so the increase must throw
		// IllegalArgumentException; reaching the fail call means no exception was raised.
		toAdd.put(GameElement.UNEMPLOYED_POPULATION, 10);
		try {
			testContainer.increaseValue(toAdd, 1);
			Assert.fail("Element not allowed");
		} catch(IllegalArgumentException e) {
			
		}	
		//Try to remove without success
		Map<GameElement, Integer> toRemove = new HashMap<>(); 
		// With IRON still at zero, asking for 200 must throw instead of leaving a negative amount.
		toRemove.put(GameElement.IRON, 200);
		
		try {
			testContainer.decreaseValue(toRemove);
			Assert.fail("Not enough!");
		} catch(IllegalArgumentException e) {
			
		}
		
		// Add more element that can be keep
		toAdd = new HashMap<>(); 
		// Adding 1000 IRON must be capped, so the stored amount equals the warehouse capacity
		// rather than 1000.
		toAdd.put(GameElement.IRON, 1000);
		testContainer.increaseValue(toAdd, 1);
		int result = testContainer.getComputation().get(GameElement.IRON);
		Assert.assertEquals(ContainerType.GENERAL_WAREHOUSE.getCapacity(), result);
		//Remove an amount of element
		testContainer.decreaseValue(toRemove);
		result = testContainer.getComputation().get(GameElement.IRON);
		Assert.assertEquals(300, result);
		
		// Add more element
		toAdd.replace(GameElement.IRON, 100);
		toAdd.put(GameElement.WOOD, 100);
		testContainer.increaseValue(toAdd, 1);
		result = testContainer.getComputation().get(GameElement.IRON);
		Assert.assertEquals(400, result);
		result = testContainer.getComputation().get(GameElement.WOOD);
		Assert.assertEquals(100, result);
		// STONE was never added, so even 1 is unavailable; for WOOD, 100 is stored, so 101 fails
		// while 99 and 0 succeed.
		Assert.assertFalse(testContainer.isQuantityAvaible(GameElement.STONE, 1));
		Assert.assertFalse(testContainer.isQuantityAvaible(GameElement.WOOD, 101));
		Assert.assertTrue(testContainer.isQuantityAvaible(GameElement.WOOD, 99));
		Assert.assertTrue(testContainer.isQuantityAvaible(GameElement.WOOD, 0));
	}
	
	/**
	 * Checks gold arithmetic, the tax level setter and the gold change made by a computation from
	 * population statistics.
	 */
	@Test
	public void testTreasury() {
		Treasury testTreasury = new TreasuryImpl();
		//Check if the amount is 0.
		int gold = testTreasury.getGoldQuantity().get(GameElement.GOLD);
		Assert.assertEquals(0,gold);
		//Check the increasing and the decreasing.
		testTreasury.addMoreGold(100);
		gold = testTreasury.getGoldQuantity().get(GameElement.GOLD);
		Assert.assertEquals(100,gold);
		// 100 added then 50 removed leaves 50, which is the base for the computation checks below.
		testTreasury.decreaseGold(50);
		gold = testTreasury.getGoldQuantity().get(GameElement.GOLD);
		Assert.assertEquals(50, gold);
		//Check the change of the attribute
		testTreasury.setTaxLevel(TaxLevel.LOW);
		Assert.assertEquals(TaxLevel.LOW,testTreasury.getTaxLevel());
		//Simulate the production and deleting.
		Map<GameElement,Integer> popStat = new HashMap<>();
		// With 5 unemployed and no workers, the computation is expected to add only the LOW tax on
		// 5 people, with no salary cost.
		popStat.put(GameElement.UNEMPLOYED_POPULATION, 5);
		popStat.put(GameElement.WORKERS, 0);
		testTreasury.doNewComputation(popStat);
		gold = testTreasury.getGoldQuantity().get(GameElement.GOLD);
		int expectedIncrease = TaxLevel.LOW.getTaxFunction().apply(5);
		Assert.assertEquals(50 + expectedIncrease, gold);
		// Now 5 workers and 5 unemployed: the expected change is the LOW tax on all 10 people
		// minus the salary function applied to the 5 workers.
		popStat.replace(GameElement.WORKERS, 5);
		expectedIncrease = TaxLevel.LOW.getTaxFunction().apply(10);
		int expectedDecrease = expectedIncrease - testTreasury.getSalaryLevel().getSalaryFunction().apply(popStat.get(GameElement.WORKERS));
		int oldValue = gold;
		testTreasury.doNewComputation(popStat);
		gold = testTreasury.getGoldQuantity().get(GameElement.GOLD);
		Assert.assertEquals(oldValue + expectedDecrease, gold);
	}
	
	/**
	 * Checks that population grows from houses over successive computations, that workers are
	 * moved from and back to the unemployed pool, and that population shrinks to the capacity left
	 * after a house is removed.
	 */
	@Test
	public void testPopulationHandler() {
		PopolationHandler testPop = new PopolationHandlerImpl();
		// One empty inner map per element, so every lookup made by the handler or by the helpers
		// finds a map.
		Map<GameElement, Map<Building, Integer>> summary = new EnumMap<>(GameElement.class);
		for(GameElement element : GameElement.values()) {
			summary.put(element, new EnumMap<>(Building.class));
		}
		// Test the computation without buildings
		testPop.doNewComputation(summary);
		int popAmount = testPop.getComputation().values().stream().mapToInt(x -> x).sum();
		Assert.assertEquals(0, popAmount);

		//Test exception
		try {
			// Each operation on an empty population must throw IllegalArgumentException; the empty
			// catch blocks accept that outcome and the fail calls catch its absence.
			testPop.addNewWorkers(1, summary);
			Assert.fail("Not enough free Population");
		} catch (IllegalArgumentException e) {}
		try {
			testPop.removeWorker(1, summary);
			Assert.fail("Not enough worker");
		} catch (IllegalArgumentException e) {}
		try {
			testPop.removePeople(1);
			Assert.fail("Not enough free Population");
		} catch (IllegalArgumentException e) {}
		Assert.assertFalse(testPop.isPopolationAvailable(1));
		
		// Add 1 house to the village
		addBuildingToSummary(summary, Building.HOUSE);
		testPop.doNewComputation(summary);
		// One computation with one house yields one house's production as unemployed people.
		popAmount = testPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION);
		// Assert that the free Population is same amount of the house
		Assert.assertEquals(Building.HOUSE.getQuantityProduce().get().intValue(), popAmount);

		// Add other house to the village
		addBuildingToSummary(summary, Building.HOUSE);
		// The second computation with two houses adds two more houses' worth, so the total is
		// three times the per-house amount: 1 + 2.
		testPop.doNewComputation(summary);
		popAmount = testPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION);
		// Assert that the free Population is same amount of the both house
		Assert.assertEquals(Building.HOUSE.getQuantityProduce().get().intValue() * 3, popAmount);

		// Add 1 worker
		testPop.addNewWorkers(1, summary);
		// The worker should be 1
		int numWorker = testPop.getComputation().get(GameElement.WORKERS);
		// Moving one person into work takes them from the unemployed pool: 3 people become 1
		// worker and 2 unemployed, which implies one person per house per computation.
		Assert.assertEquals(numWorker, 1);
		// The free population should decrease
		int freePopAmount = testPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION);
		Assert.assertEquals(freePopAmount, 2);
		// The total amount should be the same of the houses
		popAmount = testPop.getComputation().values().stream().mapToInt(x -> x).sum();

		// Hiring only moves people between the two groups, so the total stays at three houses'
		// worth.
		Assert.assertEquals(Building.HOUSE.getQuantityProduce().get().intValue() * 3, popAmount);

		// Remove a house
		removeBuildingToSummary(summary, Building.HOUSE);

		// The total should decrease
		for (int i = 0; i < 10; i++) {
			// Ten computations with one house left give the population time to settle at one
			// house's capacity.
			testPop.doNewComputation(summary);
		}
		popAmount = testPop.getComputation().values().stream().mapToInt(x -> x).sum();

		// With one worker kept, the capacity of 10 splits as 1 worker and 9 unemployed.
		Assert.assertEquals(ContainerType.HOUSE.getCapacity(), popAmount);
		numWorker = testPop.getComputation().get(GameElement.WORKERS);
		Assert.assertEquals(numWorker, 1);
		freePopAmount = testPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION);
		Assert.assertEquals(freePopAmount, 9);
		//Remove a worker
		testPop.removeWorker(1, summary);
		numWorker = testPop.getComputation().get(GameElement.WORKERS);
		// Removing the worker returns them to the unemployed pool, making 0 workers and 10
		// unemployed.
		Assert.assertEquals(numWorker, 0);
		freePopAmount = testPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION);
		Assert.assertEquals(freePopAmount, 10);
	}
	/**
	 * Checks granary capacity per granary building, refusal of excessive removals, food production
	 * from farm buildings and the death count returned when food runs short.
	 */
	@Test
	public void testGranary() {
		Granary testGranary = new GranaryImpl();
		Map<GameElement, Map<Building, Integer>> summary = new EnumMap<>(GameElement.class);
		for(GameElement element : GameElement.values()) {
			summary.put(element, new EnumMap<>(Building.class));
		}
		// Add a building of the team and add some food
		addBuildingToSummary(summary, Building.GRANARY);
		
		// A new granary starts with zero food even though the summary already lists one granary
		// building.
		int food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(0, food);
		testGranary.addMoreFood(100, summary);
		food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(100, food);
		// The second addition overflows, so the stored food is capped at one granary's capacity.
		testGranary.addMoreFood(1000, summary);
		food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(ContainerType.GRANARY.getCapacity(), food);
		
		//Remove exception
		
		try {
			// Asking for 1000 exceeds the capped stock, so it must throw and leave the amount
			// unchanged, as the next assertion confirms.
			testGranary.decreaseFood(1000);
			Assert.fail("Not enough food");
		} catch(IllegalArgumentException e){
			
		}
		Assert.assertEquals(ContainerType.GRANARY.getCapacity(), (int) testGranary.getFoodQuantity().get(GameElement.FOOD));
		// Add another Building
		addBuildingToSummary(summary, Building.GRANARY);
		// Add granary
		testGranary.addMoreFood(1000, summary);
		food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(ContainerType.GRANARY.getCapacity() * 2, food);

		// Test decrease
		testGranary.decreaseFood(400);
		// The 400 removal and this computation, with no producers and no consumers, are expected
		// to leave zero, which holds only if the two capacities total 400.
		testGranary.doNewComputation(summary);
		food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(0, food);

		// Add other building
		addBuildingToSummary(summary, Building.CULTIVATED_FIELD);
		addBuildingToSummary(summary, Building.CULTIVATED_FIELD);
		addBuildingToSummary(summary, Building.CATTLE_FARM);
		// Starting from zero with no houses, one computation adds exactly the production of two
		// cultivated fields and one cattle farm.
		testGranary.doNewComputation(summary);
		food = testGranary.getFoodQuantity().get(GameElement.FOOD);
		
		int increase = Building.CULTIVATED_FIELD.getQuantityProduce().get().intValue() * 2
				+ Building.CATTLE_FARM.getQuantityProduce().get();
		Assert.assertEquals(increase, food);

		// Test death
		PopolationHandler infoPop = new PopolationHandlerImpl();
		// Add houses
		addBuildingToSummary(summary, Building.HOUSE);
		// Five houses are listed and every food producer removed, so the granary stock can only
		// fall from here.
		addBuildingToSummary(summary, Building.HOUSE);
		addBuildingToSummary(summary, Building.HOUSE);
		addBuildingToSummary(summary, Building.HOUSE);
		addBuildingToSummary(summary, Building.HOUSE);
		// remove the production of food
		removeBuildingToSummary(summary, Building.CULTIVATED_FIELD);
		removeBuildingToSummary(summary, Building.CULTIVATED_FIELD);
		removeBuildingToSummary(summary, Building.CATTLE_FARM);
		// Update with no food produce and consume
		infoPop.doNewComputation(summary);
		// Calculate a number of tasks the people could with the food present
		int taskBeforeDeath = testGranary.getFoodQuantity().get(GameElement.FOOD)
				/ infoPop.getComputation().values().stream().mapToInt(x -> x).sum();
		// Call the method the calculated times and assert thah there are no death
		for (int i = 0; i < taskBeforeDeath; i++) {
			// consumeFood returns the number of people who could not be fed, so it stays 0 while
			// the stock covers everyone.
			Assert.assertEquals(0, testGranary.consumeFood(infoPop.getComputation()));
		}
		// Now the number of death should be equal to the calculated people number
		int peopleToKill = infoPop.getComputation().values().stream().mapToInt(x -> x).sum() - testGranary.getFoodQuantity().get(GameElement.FOOD);
		Assert.assertEquals(peopleToKill, testGranary.consumeFood(infoPop.getComputation()));

	}
	
	/**
	 * Checks raw warehouse production, the use of hop by breweries, and the list of buildings to
	 * disable when an input runs out.
	 */
	@Test
	public void testRawWarehouse() {
		RawWarehouse warehouseToTest = new RawWarehouseImpl();
		// The warehouse count passed to each computation is read from the ELEMENT_AREA entry,
		// because the helper files WAREHOUSE under the element it produces.
		Map<GameElement, Map<Building, Integer>> summary = new EnumMap<>(GameElement.class);
		for(GameElement element : GameElement.values()) {
			summary.put(element, new EnumMap<>(Building.class));
		}
		// Add warehouse to the game
		addBuildingToSummary(summary, Building.WAREHOUSE);
		// Check if the amount of wood is 0
		int wood = warehouseToTest.getComputation().get(GameElement.WOOD);
		Assert.assertEquals(0, wood);
		// Add other computation but without carpentry
		warehouseToTest.doNewComputation(summary, summary.get(GameElement.ELEMENT_AREA).get(Building.WAREHOUSE));
		// The amount of wood should be 0
		wood = warehouseToTest.getComputation().get(GameElement.WOOD);
		Assert.assertEquals(0, wood);
		// Now add a carpentry
		addBuildingToSummary(summary, Building.CARPENTRY);
		// One carpentry adds its production once per computation.
		warehouseToTest.doNewComputation(summary, summary.get(GameElement.ELEMENT_AREA).get(Building.WAREHOUSE));
		wood = warehouseToTest.getComputation().get(GameElement.WOOD);
		Assert.assertEquals(Building.CARPENTRY.getQuantityProduce().get().intValue(), wood);

		// Add another production structure
		addBuildingToSummary(summary, Building.HOP_FIELD);
		// Calculate
		warehouseToTest.doNewComputation(summary, summary.get(GameElement.ELEMENT_AREA).get(Building.WAREHOUSE));
		wood = warehouseToTest.getComputation().get(GameElement.WOOD);
		int hop = warehouseToTest.getComputation().get(GameElement.HOP);
		// Assert that all increase
		Assert.assertEquals(Building.CARPENTRY.getQuantityProduce().get().intValue() * 2, wood);
		Assert.assertEquals(Building.HOP_FIELD.getQuantityProduce().get().intValue(), hop);
		// Add another building to update both wood and hop
		addBuildingToSummary(summary, Building.BREWERY);
		// The brewery turns HOP into BEER; the assertion below expects 8 HOP to remain and one
		// brewery's BEER output.
		warehouseToTest.doNewComputation(summary, summary.get(GameElement.ELEMENT_AREA).get(Building.WAREHOUSE));

		hop = warehouseToTest.getComputation().get(GameElement.HOP);
		int beer = warehouseToTest.getComputation().get(GameElement.BEER);
		// There is enough hop for now
		Assert.assertEquals(8, hop);
		Assert.assertEquals(Building.BREWERY.getQuantityProduce().get().intValue(), beer);
		// The shutDown list should be empty
		Assert.assertEquals(Collections.emptyList(), warehouseToTest.getBuildingToDisable());
		// Add more building to over pass the quantity of hop
		addBuildingToSummary(summary, Building.BREWERY);
		// With two breweries, HOP runs out (0), BEER reaches three breweries' worth (1 + 2), and
		// BREWERY is the only building listed for disabling.
		warehouseToTest.doNewComputation(summary, summary.get(GameElement.ELEMENT_AREA).get(Building.WAREHOUSE));

		hop = warehouseToTest.getComputation().get(GameElement.HOP);
		beer = warehouseToTest.getComputation().get(GameElement.BEER);
		Assert.assertEquals(0, hop);
		Assert.assertEquals(Building.BREWERY.getQuantityProduce().get().intValue() * 3, beer);
		Assert.assertEquals(new LinkedList<>(Arrays.asList(Building.BREWERY)), warehouseToTest.getBuildingToDisable());
	}
	
	/**
	 * Runs the whole resource manager at MEDIUM difficulty: building cost checks, food use by
	 * population, enabling and disabling buildings, taxes, automatic disabling on shortage and the
	 * storage caps of warehouses and granaries.
	 */
	@Test
	public void testResourceManager() {
		//Resource to test
		ResourceManager toTest = new ResourceManagerImpl(DifficultyLevel.MEDIUM);
		//Checking the cost before add a new building.
		Assert.assertEquals(BuildValue.NOT_ENOUGH_POP, toTest.checkBuildingCost(Building.CULTIVATED_FIELD));
		// Without any population, a cultivated field fails for lack of people while a house can be
		// built.
		Assert.assertEquals(BuildValue.OK_OPERATION, toTest.checkBuildingCost(Building.HOUSE));
		
		//Create the first house
		toTest.addNewBuilding(Building.HOUSE);
		toTest.doNewComputation();
		int freePop = toTest.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION);
		// One house and one computation yield 1 unemployed person, enough to staff the field
		// afterwards.
		Assert.assertEquals(1, freePop);
		
		//Checking the cost before adding the cultivated field
		Assert.assertEquals(BuildValue.OK_OPERATION, toTest.checkBuildingCost(Building.CULTIVATED_FIELD));
		
		//Add a cultivated field.
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		// Food is read before the computation so its change can be checked: plus the field's
		// production, minus one unit per person, both workers and unemployed.
		int oldValue = toTest.getElementSituation().get(GameElement.FOOD);
		toTest.doNewComputation();
		int popAmount = toTest.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION)
				+ toTest.getElementSituation().get(GameElement.WORKERS);
		int foodAmount = toTest.getElementSituation().get(GameElement.FOOD);
		Assert.assertEquals(oldValue + Building.CULTIVATED_FIELD.getQuantityProduce().get() - popAmount, foodAmount);
		
		//Test if auxiliary method to change building state work correctly.
		try {
			// Disabling a building that is not present throws IllegalStateException.
			toTest.changedStateBuilding(false, Building.BEER_HOUSE);
			Assert.fail("Building not present");
		} catch(IllegalStateException e) {
			
		}
		//Check if it can activate a building without the population available
		Assert.assertEquals(BuildValue.NOT_ENOUGH_POP, toTest.changedStateBuilding(true, Building.BEER_HOUSE));
		
		//Test the auxiliary method to change automatically modification
		toTest.changedStateBuilding(false, Building.CULTIVATED_FIELD);
		oldValue = toTest.getElementSituation().get(GameElement.FOOD);
		// With the field disabled, food only falls, here by the number of unemployed people.
		toTest.doNewComputation();
		freePop = toTest.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION);
		foodAmount = toTest.getElementSituation().get(GameElement.FOOD);
		//Free population won't eat so they still created a deficit with this production
		Assert.assertEquals(oldValue - freePop, foodAmount);
		
		// After removing the only house, the next computation leaves the unemployed count
		// unchanged.
		toTest.removedBuilding(Building.HOUSE);
		oldValue = freePop;
		toTest.doNewComputation();
		freePop = toTest.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION);
		Assert.assertEquals(oldValue, freePop);
		try {
			// No house is left, so a second removal must throw IllegalStateException.
			toTest.removedBuilding(Building.HOUSE);
			Assert.fail("Building not present");
		} catch (IllegalStateException e) {
		}
		
		int oldGold = toTest.getElementSituation().get(GameElement.GOLD);
		// With no active workers, the gold gain from one computation is expected to be just the
		// MEDIUM tax on the unemployed people.
		toTest.setTaxLevel(TaxLevel.MEDIUM);
		toTest.doNewComputation();
		int gold = toTest.getElementSituation().get(GameElement.GOLD);
		Assert.assertEquals(oldGold + TaxLevel.MEDIUM.getTaxFunction().apply(freePop), gold);
		// Now test the disable buildings method.
		toTest.addNewBuilding(Building.CARPENTRY);
		toTest.addNewBuilding(Building.HOUSE);
		toTest.changedStateBuilding(true, Building.CULTIVATED_FIELD);
		// Seven computations with the field enabled, then nine with it disabled, are expected to
		// exhaust the food and leave no workers, with CARPENTRY queued for disabling.
		for (int i = 0; i < 7; i++) {
			toTest.doNewComputation();
		}
		toTest.changedStateBuilding(false, Building.CULTIVATED_FIELD);
		for (int i = 0; i < 9; i++) {
			toTest.doNewComputation();
		}
		foodAmount = toTest.getElementSituation().get(GameElement.FOOD);
		int worker = toTest.getElementSituation().get(GameElement.WORKERS);
		Assert.assertEquals(0, foodAmount);
		Assert.assertEquals(0, worker);
		Assert.assertEquals(new LinkedList<>(Arrays.asList(Building.CARPENTRY)), toTest.getBuildingToDisable());

		for (int i = 0; i < 8; i++) {
			// A computation after each field lets the population grow enough to staff it.
			toTest.addNewBuilding(Building.CULTIVATED_FIELD);
			toTest.doNewComputation();
		}
		toTest.addNewBuilding(Building.HOUSE);
		for (int i = 0; i < 8; i++) {
			toTest.doNewComputation();
		}
		toTest.addNewBuilding(Building.BEER_HOUSE);
		// Workers are read right after adding the beer house with no computation between, so
		// adding a building is expected to assign its workers at once: eight fields' workers plus
		// the beer house's.
		worker = toTest.getElementSituation().get(GameElement.WORKERS);

		Assert.assertEquals((Building.CULTIVATED_FIELD.getWorker() * 8) + Building.BEER_HOUSE.getWorker(), worker);
		// Removing a house cuts the population below the staff in use, so some buildings must be
		// queued for disabling.
		toTest.removedBuilding(Building.HOUSE);

		Assert.assertFalse(toTest.getBuildingToDisable().isEmpty());
		toTest.doNewComputation();
		worker = toTest.getElementSituation().get(GameElement.WORKERS);
		freePop = toTest.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION);
		// After one computation, workers plus unemployed equal one house's capacity.
		Assert.assertEquals(ContainerType.HOUSE.getCapacity(), worker + freePop);
		for (int i = 0; i < 6; i++) {
			toTest.removedBuilding(Building.CULTIVATED_FIELD);
		}
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.CARPENTRY);
		toTest.addNewBuilding(Building.QUARRY);
		toTest.doNewComputation();
		//Test if the general warehouse work correctly.
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		toTest.doNewComputation();
		// The many computations let carpentry and quarry output fill the general warehouse, and
		// the assertion expects the sum of its elements to stop at one warehouse's capacity.
		for (int i = 0; i < 38; i++) {
			toTest.doNewComputation();
		}
		int amountElement = toTest.getElementSituation().entrySet().stream()
				.filter(x -> ContainerType.GENERAL_WAREHOUSE.getElementContained().contains(x.getKey()))
				.mapToInt(x -> x.getValue()).sum();
		Assert.assertEquals(ContainerType.GENERAL_WAREHOUSE.getCapacity(), amountElement);
		// Two added warehouse buildings raise the cap, so after seven computations the stored
		// total exceeds a single capacity.
		toTest.addNewBuilding(Building.WAREHOUSE);
		toTest.addNewBuilding(Building.WAREHOUSE);
		for (int i = 0; i < 7; i++) {
			toTest.doNewComputation();
		}
		amountElement = toTest.getElementSituation().entrySet().stream()
				.filter(x -> ContainerType.GENERAL_WAREHOUSE.getElementContained().contains(x.getKey()))
				.mapToInt(x -> x.getValue()).sum();
		Assert.assertTrue(amountElement > ContainerType.GENERAL_WAREHOUSE.getCapacity());
		// Removing one warehouse must bring the total back within a single capacity after the next
		// computation.
		toTest.removedBuilding(Building.WAREHOUSE);
		toTest.doNewComputation();
		amountElement = toTest.getElementSituation().entrySet().stream()
				.filter(x -> ContainerType.GENERAL_WAREHOUSE.getElementContained().contains(x.getKey()))
				.mapToInt(x -> x.getValue()).sum();
		Assert.assertTrue(amountElement <= ContainerType.GENERAL_WAREHOUSE.getCapacity());
		
		toTest.addNewBuilding(Building.QUARRY);
		for(int i =0; i< 2; i++) {
			toTest.doNewComputation();
		}
		// The same check for food: with two added granary buildings the food grows past one
		// granary's capacity, and removing one granary brings it back within it.
		toTest.addNewBuilding(Building.GRANARY);
		toTest.addNewBuilding(Building.GRANARY);
		for (int i = 0; i < 7; i++) {
			toTest.doNewComputation();
		}
		foodAmount = toTest.getElementSituation().get(GameElement.FOOD);
		Assert.assertTrue(foodAmount > ContainerType.GRANARY.getCapacity());
		toTest.removedBuilding(Building.GRANARY);
		toTest.doNewComputation();
		foodAmount = toTest.getElementSituation().get(GameElement.FOOD);
		Assert.assertTrue(foodAmount <= ContainerType.GRANARY.getCapacity());
	}
	
	/**
	 * Checks map validation on game start, building placement results by cell, enabling and
	 * disabling, removal, the unmodifiable matrix view, and restoring a game from a memento.
	 */
	@Test
	public void testWorldManager() {
		List<List<MatrixComponent>> matrix = getTestMap();
		try {
			// A null map must raise NullPointerException; any other exception type fails the test.
			WorldManagerImpl.startNewGame(null, DifficultyLevel.MEDIUM);
			Assert.fail("Null map!");
		} catch(NullPointerException e) {
			
		} catch (Exception e) {
			Assert.fail("wrong exception thrown");
		}
		try {
			// The map now has 51 rows, so it must be rejected with IllegalArgumentException.
			matrix.add(new ArrayList<>());
			WorldManagerImpl.startNewGame(matrix, DifficultyLevel.MEDIUM);
			Assert.fail("Map not conform to the option");
		} catch(IllegalArgumentException e) {
			
		} catch (Exception e) {
			Assert.fail("wrong exception thrown");
		}
		try {
			// The extra row is still present and row 0 now has 51 cells, so the map is still
			// rejected.
			matrix.get(0).add(new MatrixComponentImpl(Field.FOREST));
			WorldManagerImpl.startNewGame(matrix, DifficultyLevel.MEDIUM);
			Assert.fail("Map not conform to the option");
		} catch(IllegalArgumentException e) {
			
		} catch (Exception e) {
			Assert.fail("wrong exception thrown");
		}
		try {
			// A fresh map is built so that the null difficulty is the only fault being tested.
			matrix = getTestMap();
			WorldManagerImpl.startNewGame(matrix, null);
			Assert.fail("Null DifficultyLevel!");
		} catch(NullPointerException e) {
			
		} catch (Exception e) {
			Assert.fail("wrong exception thrown");
		}
		try {
			matrix = getTestMap();
			WorldManagerImpl.startNewGame(matrix, DifficultyLevel.MEDIUM);
		} catch(IllegalArgumentException e) {
			Assert.fail("Unexpected exception");
		} catch(NullPointerException e) {
			Assert.fail("Unexpected exception");
		}
		//Inizialize a proper game to test the other method
		matrix = getTestMap();
		WorldManager toTest = WorldManagerImpl.startNewGame(matrix, DifficultyLevel.MEDIUM);

		// Test the adding of a building
		Assert.assertEquals(BuildValue.NON_EDITABLE_CELL, toTest.createBuilding(0, 0, Building.CULTIVATED_FIELD));
		// (0,1) and (0,2) are both ground; only (0,1) touches the water cell, and the field is
		// refused at (0,2) as WRONG_PLACE but at (0,1) only for lack of population.
		Assert.assertEquals(BuildValue.WRONG_PLACE, toTest.createBuilding(0, 2, Building.CULTIVATED_FIELD));
		Assert.assertEquals(BuildValue.NOT_ENOUGH_POP, toTest.createBuilding(0, 1, Building.CULTIVATED_FIELD));

		// A house needs no neighbouring feature, so it is placed at (0,2) and the cell reports it.
		Assert.assertEquals(BuildValue.OK_OPERATION, toTest.createBuilding(0, 2, Building.HOUSE));
		Assert.assertTrue(toTest.getContent(0, 2).isBuildingPresent());
		Assert.assertEquals(toTest.getContent(0, 2).getGameEntity().getPresentBuilding(), Building.HOUSE);

		toTest.computeElementSituation();
		// An occupied cell refuses a second building.
		Assert.assertEquals(BuildValue.OCCUPIED_CELL, toTest.createBuilding(0, 2, Building.CATTLE_FARM));
		// (1,0) is forest and not editable; a carpentry is accepted at (1,1), beside the forest,
		// but refused at (1,2) as WRONG_PLACE.
		Assert.assertEquals(BuildValue.NON_EDITABLE_CELL, toTest.createBuilding(1, 0, Building.CARPENTRY));
		Assert.assertEquals(BuildValue.WRONG_PLACE, toTest.createBuilding(1, 2, Building.CARPENTRY));
		Assert.assertEquals(BuildValue.OK_OPERATION, toTest.createBuilding(1, 1, Building.CARPENTRY));
		Assert.assertTrue(toTest.getContent(1, 1).isBuildingPresent());
		Assert.assertEquals(toTest.getContent(1, 1).getGameEntity().getPresentBuilding(), Building.CARPENTRY);
		Assert.assertEquals(BuildValue.OCCUPIED_CELL, toTest.createBuilding(1, 1, Building.CATTLE_FARM));

		// Test the block of a Production structure
		toTest.setStateBuilding(1, 1, false);
		Assert.assertFalse(toTest.getContent(1, 1).getGameEntity().isActive());
		toTest.setStateBuilding(1, 1, true);

		Assert.assertTrue(toTest.getContent(1, 1).getGameEntity().isActive());

		try {
			// Changing the state of an empty cell throws IllegalStateException, so the EMPTY_CELL
			// comparison is never reached.
			Assert.assertEquals(BuildValue.EMPTY_CELL, toTest.setStateBuilding(0, 0, false));
			Assert.fail("No building here...");
		} catch (IllegalStateException e) {

		}
		try {
			// Removing from an empty cell throws and leaves the cell empty.
			toTest.removeBuilding(0, 1);
			Assert.fail("No building here...");
		} catch (IllegalStateException e) {

		}
		Assert.assertFalse(toTest.getContent(0, 1).isBuildingPresent());
		// Removing the carpentry empties the cell, and a new carpentry can then be built there.
		toTest.removeBuilding(1, 1);
		Assert.assertFalse(toTest.getContent(1, 1).isBuildingPresent());

		toTest.createBuilding(1, 1, Building.CARPENTRY);
		Assert.assertEquals(toTest.getContent(1, 1).getGameEntity().getPresentBuilding(), Building.CARPENTRY);
		try {
			toTest.removeBuilding(0, 1);
			Assert.fail("No building here...");
		} catch (IllegalStateException e) {

		}

		//Test if all element are correct
		toTest.getElementSituation().entrySet().forEach(e -> Assert.assertEquals(Type.RAW_MATERIAL, e.getKey().getObjectType()));
		try {
			// The matrix returned by getMatrix must reject changes both to the outer list and to
			// each row.
			toTest.getMatrix().add(new LinkedList<MatrixComponent>());
			Assert.fail("The matrix can't be modified");
		} catch(UnsupportedOperationException e) {
			
		}
		try {
			toTest.getMatrix().get(0).add(new MatrixComponentImpl(Field.GROUND));
			Assert.fail("The matrix can't be modified");
		} catch(UnsupportedOperationException e) {
			
		}
		// A memento taken from this game must restore the same resources and the carpentry at
		// (1,1).
		WorldManagerImpl.Memento toSave = toTest.createMemento();
		Map<GameElement, Integer> oldResources = toTest.getElementSituation();
		WorldManager saved = WorldManagerImpl.startLoadedGame(toSave);
		Assert.assertEquals(oldResources, saved.getElementSituation());
		Assert.assertEquals(saved.getContent(1, 1).getGameEntity().getPresentBuilding(), Building.CARPENTRY);
	}
	
	
	/**
	 * Checks the indicators: initial values, a drop when workers outnumber the educated, the
	 * religion cap at 100 and its fall after churches are removed, and popularity changes from tax
	 * levels and from blacksmiths.
	 */
	@Test 
	public void testIndicatorManager() {
		// Test the calculation of the resposability and education level
		ResourceManager toTest = new ResourceManagerImpl(DifficultyLevel.MEDIUM);
		// The initial value before the computation
		Assert.assertTrue(toTest.getIndicatorSituation().values().stream()
				.allMatch(x -> x == DifficultyLevel.MEDIUM.getInitialIndicatorValue()));
		// The following houses and fields employ people without education, and every indicator is
		// expected to stay at its initial value.
		toTest.addNewBuilding(Building.HOUSE);
		toTest.doNewComputation();
		
		// Assert that the value is resposability ever the same because the people
		// worked but don't have any education
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.CARPENTRY);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.HOUSE);

		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		toTest.addNewBuilding(Building.HOUSE);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.HOUSE);
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		Assert.assertTrue(toTest.getIndicatorSituation().values().stream()
				.allMatch(x -> x == DifficultyLevel.MEDIUM.getInitialIndicatorValue()));

		// Now add an education level
		toTest.addNewBuilding(Building.QUARRY);
		// The quarry's first task needs ten computations to complete before education takes
		// effect.
		for(int i = 0; i < 10; i++) { // wait for complete the first worker's task
			toTest.doNewComputation();
		}
		//The job is now complete
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		// Adding more workers than educated people lowers every indicator by 5 from its initial
		// value.
		toTest.addNewBuilding(Building.HOUSE); // create more worker than educated
		toTest.doNewComputation();
		//Now the informations are lower
		Assert.assertTrue(toTest.getIndicatorSituation().values().stream()
				.allMatch(x -> x == DifficultyLevel.MEDIUM.getInitialIndicatorValue() - 5));
		
		//Test the production
		toTest.addNewBuilding(Building.CARPENTRY); // Now there are enought educated worker
		toTest.removedBuilding(Building.HOUSE);
		toTest.doNewComputation();
		
		//Test the religion
		toTest.addNewBuilding(Building.CHURCH);
		toTest.addNewBuilding(Building.CHURCH);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.CHURCH);
		// Three churches over 61 computations raise religion to its cap of 100.
		for(int i = 0; i < 61; i++) {
			toTest.doNewComputation();
		}
		//Now the religion level should be the maximum of 100
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.RELIGION) == 100);
		toTest.addNewBuilding(Building.HOUSE);
		// Removing two churches removes their production, so religion must fall below 100 after
		// one computation.
		toTest.removedBuilding(Building.CHURCH); // We remove some building destroying the production
		toTest.removedBuilding(Building.CHURCH);
		toTest.doNewComputation();
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.RELIGION) < 100);
		
		//Test the popolarity
		toTest = new ResourceManagerImpl(DifficultyLevel.MEDIUM);
		toTest.setTaxLevel(TaxLevel.LOW);
		toTest.doNewComputation();
		// Each computation adds the current tax level's popularity delta, so the deltas of LOW,
		// MEDIUM and HIGH add up across the three computations.
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.POPULARITY) == DifficultyLevel.MEDIUM.getInitialIndicatorValue() + TaxLevel.LOW.getDeltaPopolarity());
		toTest.setTaxLevel(TaxLevel.MEDIUM);
		toTest.doNewComputation();
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.POPULARITY) == DifficultyLevel.MEDIUM.getInitialIndicatorValue() + TaxLevel.LOW.getDeltaPopolarity() + TaxLevel.MEDIUM.getDeltaPopolarity());
		toTest.setTaxLevel(TaxLevel.HIGH);
		toTest.doNewComputation();
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.POPULARITY) == DifficultyLevel.MEDIUM.getInitialIndicatorValue() + TaxLevel.LOW.getDeltaPopolarity() + TaxLevel.MEDIUM.getDeltaPopolarity() + TaxLevel.HIGH.getDeltaPopolarity());
		toTest.setTaxLevel(TaxLevel.MEDIUM);
		toTest.addNewBuilding(Building.HOUSE);
		toTest.doNewComputation();
		toTest.addNewBuilding(Building.CULTIVATED_FIELD);
		// Nine computations let the cultivated field produce food before the blacksmiths are
		// added.
		for(int i = 0; i < 9; i++) { //Wait the production of food
			toTest.doNewComputation();
		}
		int oldValue = toTest.getIndicatorSituation().get(GameElement.POPULARITY);
		toTest.addNewBuilding(Building.BLACKSMITH); //The food is produced
		toTest.addNewBuilding(Building.BLACKSMITH);
		toTest.doNewComputation();
		// Two blacksmiths and one computation are expected to raise popularity by exactly 2.
		Assert.assertTrue(toTest.getIndicatorSituation().get(GameElement.POPULARITY) == oldValue + 2);
	}
	
	/**
	 * Adds one building of the given kind under the element it produces, so counts are grouped by
	 * output; the summary must already hold a map for that element or the lookup returns null.
	 */
	private void addBuildingToSummary(Map<GameElement, Map<Building, Integer>> summary, Building toBuild) {
		Map<Building, Integer> temp = summary.get(toBuild.getToProduce());
		if (!temp.containsKey(toBuild)) {
			temp.put(toBuild, 1);
		} else {
			// An existing entry is incremented, so repeated calls count duplicates: two houses
			// give HOUSE=2.
			temp.replace(toBuild, temp.get(toBuild) + 1);
		}
	}
	
	/**
	 * Undoes one call of the add helper and throws IllegalStateException when the building is not
	 * listed.
	 */
	private void removeBuildingToSummary(Map<GameElement, Map<Building, Integer>> summary, Building toRemove) {
		Map<Building, Integer> temp = summary.get(toRemove.getToProduce());
		if (!temp.containsKey(toRemove)) {
			throw new IllegalStateException();
		} else {
			if (temp.get(toRemove) == 1) {
				// The entry is removed at count 1 rather than set to 0, so an absent key always
				// means no building of that kind.
				temp.remove(toRemove);
			} else {
				temp.replace(toRemove, temp.get(toRemove) - 1);
			}
		}
	}
	
	/**
	 * Builds a 50 by 50 grid of ground cells, each created separately so that cells are never
	 * shared.
	 */
	private List<List<MatrixComponent>> getTestMap() {
		List<List<MatrixComponent>> matrix = new ArrayList<>(50);
		for (int i = 0; i < 50; i++) {
			matrix.add(new ArrayList<>());
			for (int j = 0; j < 50; j++) {
				matrix.get(i).add(new MatrixComponentImpl(Field.GROUND));
			}
		}
		// Water at (0,0) and forest at (1,0) are the only non-ground cells; the placement tests
		// rely on these positions and their neighbours.
		matrix.get(0).set(0, new MatrixComponentImpl(Field.WATER));
		matrix.get(1).set(0, new MatrixComponentImpl(Field.FOREST));
		return matrix;
	}
}
