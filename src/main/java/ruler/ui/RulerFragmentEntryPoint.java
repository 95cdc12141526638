/*
 * Declares the injection hook that onAttach calls on the generated component.
 */
package ruler.ui;

public interface RulerFragmentEntryPoint {
	void inject(RulerFragment fragment);
}
