/*
 * Defines three in-game items, each with a fixed display title, hint text and point cost.
 * COST_STRING is a shared label for showing those costs.
 */
package com.beltalin.coregame;

public enum RewardItem {
	SECONDS_BONUS("10 sekundni bonus", "Doda 10 sekund odštevalniku", 10),
	
	DOUBLE_POINTS("Dvojne točke", "Dvojne točke za pravilen odgovor v času 15 sekund", 18),
	
	FREE_ANSWER("Preskoči vprašanje", "Preskoči trenutno vprašanje", 5);
	
	public static final String COST_STRING = "Cena";

	private String title;
	
	private String hint;
	
	private int cost;
	
	
	
	private RewardItem(String title, String hint, int cost){
		this.title = title;
		this.hint = hint;
		this.cost = cost;
	}



	public String getTitle() {
		return title;
	}



	public String getHint() {
		return hint;
	}



	public int getCost() {
		return cost;
	}
	
	
	
}
