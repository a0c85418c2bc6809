/*
 * Checked exception carrying only a message, thrown for malformed or unknown commands.
 */
package ni.common.facade.command;

public class CommandException extends Exception
{
	public CommandException(String message)
	{
		super(message);
	}
}
