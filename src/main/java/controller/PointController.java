package controller;

/**
 * What a ruler row's view holder is handed by the list that creates it.
 */
public interface PointController {
}
