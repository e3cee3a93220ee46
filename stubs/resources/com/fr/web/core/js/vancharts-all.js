/* Blank stand-in for the host's chart script. */
