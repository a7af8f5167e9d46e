/*
 * Declares a unit of work whose execute method may fail with an AuthError.
 */
package unnamed;

import com.amazon.identity.auth.device.AuthError;

public interface AuthTask{

	public void execute() throws AuthError;

}
